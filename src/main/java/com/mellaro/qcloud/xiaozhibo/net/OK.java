/*
 * Each public method in this file fills a request object with an action name and its fields,
 * serializes it with Gson and posts it as JSON to the address from apiUrl through OkHttpUtils. The
 * request runs asynchronously. The response string goes through GsonEx into a typed result. The
 * caller's MyCallBack gets exactly one call per request: onResponse with the parsed object when
 * returnValue is 0, onError with the server's code and message otherwise, onError with the request
 * id on a transport failure, and onError with -1 when parsing fails. The methods share no state,
 * so they can be called in any order.
 */
package com.mellaro.qcloud.xiaozhibo.net;

import android.content.Context;

import com.google.gson.Gson;
import com.mellaro.qcloud.xiaozhibo.base.LogEx;
import com.mellaro.qcloud.xiaozhibo.net.para.ParaFetchLiveList;
import com.mellaro.qcloud.xiaozhibo.net.para.ParaFetchLiveListAdditional;
import com.mellaro.qcloud.xiaozhibo.net.para.ParaForceNoticeData;
import com.mellaro.qcloud.xiaozhibo.net.para.ParaForenotice;
import com.mellaro.qcloud.xiaozhibo.net.para.ParaOnlyAction;
import com.mellaro.qcloud.xiaozhibo.net.para.ParaUserCenter;
import com.mellaro.qcloud.xiaozhibo.net.para.ParaUserInfo;
import com.mellaro.qcloud.xiaozhibo.net.reponse.ResAdList;
import com.mellaro.qcloud.xiaozhibo.net.reponse.ResForceNotice;
import com.mellaro.qcloud.xiaozhibo.net.reponse.ResLiveList;
import com.mellaro.qcloud.xiaozhibo.net.reponse.ResSimpleReturn;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class OK {

    /**
     * 接口地址，可用系统属性api.url指向别的服务器
     */
    private static String apiUrl() {
        // The property is read again on every request, so setting it at runtime sends all later
        // requests to the new server.
        return System.getProperty("api.url", "https://api.example/interface.php");
    }

    /**
     * Sends a UsersCenter request. The flag chooses the operation, and only flag 2 carries the
     * nickname, head image and sex. The result arrives as a ResSimpleReturn.
     */
    public static void UserCenter(final Context context,
                                  final int flag,
                                  final String userid,
                                  final String password,
                                  final String nickname,
                                  final String headimg,
                                  final int sex,
                                  final MyCallBack myCallBack) {
        ParaUserCenter para = new ParaUserCenter();
        // Every method posts to the same URL, and this action string is what tells the server
        // which operation to run.
        para.setAction("UsersCenter");
        para.setFlag(flag);
        para.setUsername(userid);
        para.setPassword(password);
        // For any other flag, userinfo stays null and Gson skips null fields by default, so the
        // body has no userinfo key and nickname, headimg and sex are ignored.
        if (flag == 2) {
            ParaUserInfo userinfo = new ParaUserInfo();
            userinfo.setNickname(nickname);
            userinfo.setHeadimg(headimg);
            userinfo.setSex(sex);
            para.setUserinfo(userinfo);
        }
        // 请求内容含密码，只记录不敏感的字段
        LogEx.L("请求数据：action=UsersCenter, flag=" + flag + ", username=" + userid);
        String url = apiUrl();
        // execute returns at once, and one of the two callback methods below runs later when the
        // request finishes.
        OkHttpUtils.postString()
                .url(url)
                .content(new Gson().toJson(para))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // id is the request id assigned by OkHttpUtils, and the message is empty
                        // because no server reply exists.
                        myCallBack.onError(id, "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogEx.L("UserCenter通过OK返回的json：   " + response);
                        ResSimpleReturn t;
                        // GsonEx already turns a parse failure into null. A thrown exception and a
                        // null result are both reported as -1, as MyCallBack documents.
                        try {
                            t = GsonEx.fromJson(response, ResSimpleReturn.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1, "");
                            return;
                        }
                        if (t == null) {
                            myCallBack.onError(-1, "");
                        } else {
                            // The parsed object is handed over as Object, so the caller must cast
                            // it back to ResSimpleReturn.
                            if (t.getReturnValue() == 0) {
                                myCallBack.onResponse(t);
                            } else {
                                myCallBack.onError(t.getReturnValue(), t.getReturnMsg());
                                // The caller's onError has already run at this point. The resubmit
                                // sends no userinfo, and it reports to an empty callback, so its
                                // outcome never reaches the original caller.
                                if (t.getReturnValue() == 9001) {
                                    //返回9001时，以flag 1重新提交用户数据
                                    UserCenter(context,
                                            1,
                                            userid,
                                            userid,
                                            null, null, 0,
                                            new MyCallBack() {
                                                @Override
                                                public void onResponse(Object response) {

                                                }

                                                @Override
                                                public void onError(int errorCode, String errorMsg) {

                                                }
                                            });
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Requests the ad list. The body carries only the action name, and a successful reply is
     * passed on as a ResAdList. Parse failures and server errors are reported in the same way as
     * in UserCenter.
     */
    public static void getADs(Context context, final MyCallBack myCallBack) {
        ParaOnlyAction para = new ParaOnlyAction();
        para.setAction("Adviertisement");

        String url = apiUrl();
        OkHttpUtils.postString()
                .url(url)
                .content(new Gson().toJson(para))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id, "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogEx.L("getADs通过OK返回的json：   " + response);
                        ResAdList t;
                        try {
                            t = GsonEx.fromJson(response, ResAdList.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1, "");
                            return;
                        }
                        if (t == null) {
                            myCallBack.onError(-1, "");
                        } else {
                            if (t.getReturnValue() == 0) {
                                myCallBack.onResponse(t);
                            } else {
                                myCallBack.onError(t.getReturnValue(), t.getReturnMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Sends a Forenotice request. The filid argument is stored as fileid. Status and create_time
     * are always sent at the top level, and they are repeated inside datas when that block is
     * included. A successful reply is passed on as a ResForceNotice.
     */
    public static void Forenotice(final Context context, final int flag, final int status,
                                  final String userid, final String frontCover,
                                  final String title, final String desc,
                                  final String content, final String nickname,
                                  final String headpic, final String startTime,
                                  final String filid,
                                  final String create_time,
                                  final MyCallBack myCallBack) {
        ParaForenotice para = new ParaForenotice();
        para.setAction("Forenotice");
        para.setFlag(flag);
        para.setUserid(userid);
        para.setFileid(filid);
        para.setStatus(status);
        para.setCreatetime(create_time);
        // With any other flag, datas stays null and Gson leaves it out, so the cover, title,
        // description, content, nickname, head picture and start time arguments have no effect.
        if (flag == 0 || flag == 1) {
            //flag为0或1时才包含该数据项
            ParaForceNoticeData data = new ParaForceNoticeData();
            data.setFrontcover(frontCover);
            data.setTitle(title);
            data.setDesc(desc);
            data.setContent(content);
            data.setNickname(nickname);
            data.setHeadpic(headpic);
            data.setStart_time(startTime);
            data.setStatus(status);
            data.setCreate_time(create_time);

            para.setDatas(data);
        }

        // This logs the full request body, including every field. The body is serialized again
        // below for sending, and both results are the same.
        LogEx.L("==============Fore:" + new Gson().toJson(para));
        String url = apiUrl();
        OkHttpUtils.postString()
                .url(url)
                .content(new Gson().toJson(para))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id, "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogEx.L("Forenotice通过OK返回的json：   " + response);
                        ResForceNotice t;
                        try {
                            t = GsonEx.fromJson(response, ResForceNotice.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1, "");
                            return;
                        }
                        if (t == null) {
                            myCallBack.onError(-1, "");
                        } else {
                            if (t.getReturnValue() == 0) {
                                myCallBack.onResponse(t);
                            } else {
                                myCallBack.onError(t.getReturnValue(), t.getReturnMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Fetches one page of the live list. For example, flag 0, pageNo 1 and pageSize 20 produce a
     * body with Action FetchList, flag 0, pageno 1 and pagesize 20. A successful reply is passed
     * on as a ResLiveList.
     */
    public static void fetLiveList(Context context, int flag,
                                   int pageNo, int pageSize,
                                   ParaFetchLiveListAdditional additional, final MyCallBack myCallBack) {
        ParaFetchLiveList para = new ParaFetchLiveList();
        para.setFlag(flag);
        para.setPageNo(pageNo);
        para.setPageSize(pageSize);
        para.setAction("FetchList");
        // When additional is null, the field stays null and Gson omits it, so the body has no
        // additional key.
        if (additional != null) {
            para.setAdditional(additional);
        }
        String url = apiUrl();
        OkHttpUtils.postString()
                .url(url)
                .content(new Gson().toJson(para))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id, "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogEx.L("fetLiveList通过OK返回的json：   " + response);
                        ResLiveList t;
                        try {
                            t = GsonEx.fromJson(response, ResLiveList.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1, "");
                            return;
                        }
                        if (t == null) {
                            myCallBack.onError(-1, "");
                        } else {
                            if (t.getReturnValue() == 0) {
                                myCallBack.onResponse(t);
                            } else {
                                myCallBack.onError(t.getReturnValue(), t.getReturnMsg());
                            }
                        }
                    }
                });
    }


    private static void test() {
    }
}
