/*
 * Shows a paged, pull-to-refresh list of live and preview rows, fetched with the user id of the
 * last login when there is one, and lets each row open playback or a web page or act through an
 * overflow menu. onCreate wires the views and request parameters and sends page one. doRequest
 * fetches a page and appends its rows, plus a trailing tip row, to the inner adapter. Binding the
 * last row asks for the next page until the list is marked ended. The activity and the adapter
 * share the paging fields, the in-flight flag and the request counter, and reload resets them
 * before sending again.
 */
package com.mellaro.qcloud.xiaozhibo.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellaro.qcloud.xiaozhibo.R;
import com.mellaro.qcloud.xiaozhibo.base.LogEx;
import com.mellaro.qcloud.xiaozhibo.base.MyAppCompatActivity;
import com.mellaro.qcloud.xiaozhibo.base.TCUtils;
import com.mellaro.qcloud.xiaozhibo.logic.AcJump;
import com.mellaro.qcloud.xiaozhibo.logic.TCLiveInfo;
import com.mellaro.qcloud.xiaozhibo.logic.TCLoginMgr;
import com.mellaro.qcloud.xiaozhibo.mo.MoSimString;
import com.mellaro.qcloud.xiaozhibo.mo.PQDShareModel;
import com.mellaro.qcloud.xiaozhibo.net.MyCallBack;
import com.mellaro.qcloud.xiaozhibo.net.OK;
import com.mellaro.qcloud.xiaozhibo.net.para.ParaFetchLiveListAdditional;
import com.mellaro.qcloud.xiaozhibo.net.reponse.ResLiveList;
import com.mellaro.qcloud.xiaozhibo.ui.customviews.OverMenu;
import com.mellaro.qcloud.xiaozhibo.ui.customviews.PQDShareView;
import com.mellaro.qcloud.xiaozhibo.ui.recyclerview.MyDecoration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import tencent.tls.platform.TLSUserInfo;

public class MyLiveListActivity  extends MyAppCompatActivity {
    ImageView back;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    PQDShareView shareView;
    TextView errorTip;
    View noDataTip;
    RecyclerViewAdapter adapter = null;
    /**
     * True from sending a page request until its current callback runs. doRequest checks it, so
     * extra calls while a request is out send nothing.
     */
    boolean _IS_REQUESING =false;
    /**
     * Set once a page comes back with fewer than _PAGE_SIZE rows or with none. While it is set,
     * binding the last row asks for no more pages. Only pull-to-refresh clears it; the error-tip
     * tap reloads without clearing it.
     */
    boolean _LIST_IS_END =false;
    // 每次请求加一，回调只处理最新一次请求的结果
    int _REQUEST_SEQ = 0;

    /**
     * Time in milliseconds of the last tap on any row. It is one field for the whole list, so a
     * tap on one row also blocks taps on other rows for a second.
     */
    private long mLastClickTime = 0 ;

    /**
     * Page to request next, starting at 1. It rises only after a page with rows arrives, so a
     * failed request leaves it unchanged and the next send asks for the same page.
     */
    int _PAGE_IDX = 1;
    /**
     * Rows per page. A page of exactly this many rows is taken to mean more may follow, so 20 rows
     * add a loading tip, while 7 rows end the list.
     */
    int _PAGE_SIZE = 20;
    /**
     * Extra request parameters, built once here and reused unchanged by every page request,
     * including those sent after reload.
     */
    ParaFetchLiveListAdditional add;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_live_activity);

        back = (ImageView)findViewById(R.id.btn_back);
        swipeRefreshLayout =(SwipeRefreshLayout)findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView)findViewById(R.id.live_list) ;
        shareView = (PQDShareView)findViewById(R.id.share_view);

        errorTip = (TextView)findViewById(R.id.error_tip);
        noDataTip =findViewById(R.id.no_data_tip);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                _LIST_IS_END = false;
                reload();
            }
        });
        // 请求异常时点击提示重新刷新
        errorTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });


        // The user id is set only when login info exists; otherwise requests go out without it.
        TLSUserInfo userInfo =  TCLoginMgr.getInstance().getLastUserInfo();
        add = new ParaFetchLiveListAdditional();

        if(userInfo!=null) {
            add.setUserid(userInfo.identifier);
        }


        // The first page is sent before the adapter exists. The loading text set just after stays
        // until a callback hides it or replaces it with the error text.
        doRequest();
        LogEx.L("doRequest from onCreate");
        errorTip.setVisibility(View.VISIBLE);
        errorTip.setText("正在加载中。。。");
    }



    /**
     * Shared by pull-to-refresh and the error-tip tap; only the refresh path also clears
     * _LIST_IS_END first.
     */
    private void reload(){
        // Paging restarts at page 1 and the old rows are dropped. The adapter is told at once,
        // so the list does not bind the dropped rows while the request is out.
        _PAGE_IDX = 1;

        errorTip.setVisibility(View.VISIBLE);
        errorTip.setText("正在加载中。。。");
        if(adapter!=null) {
            adapter.clearData();
            adapter.notifyDataSetChanged();
        }
        // A page request still out is superseded: this one is sent and the old answer is ignored.
        _IS_REQUESING = false;
        doRequest();
        LogEx.L("doRequest from reload");
    }
    /**
     * Sends the page in _PAGE_IDX. The callbacks turn the answer into rows, tip rows or tip views,
     * and they advance the page only on success.
     */
    private void doRequest(){
        // Only one page request may be in flight at a time. onCreate, pull-to-refresh and binding
        // the last row can all call here, and while the flag is set those extra calls are dropped.
        // Both callbacks clear the flag, so a failed request does not block later ones. Only
        // reload sends while the flag is set; answers to the older requests are then ignored.
        if(!_IS_REQUESING){
            _IS_REQUESING = true;
            // The number is captured as final, so each callback compares the number of its own
            // send against the latest one and returns early when reload has sent again since.
            final int seq = ++_REQUEST_SEQ;
            OK.fetLiveList(this, 2,_PAGE_IDX,_PAGE_SIZE,add, new MyCallBack() {
                @Override
                public void onError(int id, String msg) {
                    if(seq != _REQUEST_SEQ) return;
                    _IS_REQUESING = false;
                    swipeRefreshLayout.setRefreshing(false);
                    // Only a failure on the first page shows the tappable error text. On later
                    // pages the rows already shown stay, and binding the last row again can retry
                    // the same page, because _PAGE_IDX was not advanced.
                    if(_PAGE_IDX ==1){
                        errorTip.setVisibility(View.VISIBLE);
                        errorTip.setText("请求异常，点击重新刷新");
                    } else{
                        errorTip.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onResponse(Object response) {
                    if(seq != _REQUEST_SEQ) return;
                    _IS_REQUESING = false;
                    swipeRefreshLayout.setRefreshing(false);
                    errorTip.setVisibility(View.GONE);
                    ResLiveList root = (ResLiveList)response;
                    // A page counts as having rows only if the return data, its list and at least
                    // one entry are all present; a gap at any level falls to the empty branch.
                    if(root.getReturnData()!=null&&root.getReturnData().getPusherlist()!=null
                            &&root.getReturnData().getPusherlist().size()>0) {
                        noDataTip.setVisibility(View.GONE);
                        // Rows are copied into a list of Object so a tip row can sit after them in
                        // the same list.
                        List<Object> os =new ArrayList<>();
                        os.addAll(root.getReturnData().getPusherlist());
                        // With page size 20, a full page of 20 gets a loading tip as its last row,
                        // and binding that row requests the next page. A page of 13 marks the list
                        // ended and adds no tip.
                        if(root.getReturnData().getPusherlist().size() == _PAGE_SIZE){
                            MoSimString moSimString =new MoSimString();
                            moSimString.setS("正在加载中...");
                            os.add(moSimString);
                        }else {
                            _LIST_IS_END = true;
                        }

                        // The first page with rows creates the adapter around this list. Every
                        // later page, including the first page after a reload, goes through
                        // addData, which first drops the old tip row.
                        if(adapter==null) {
                            adapter = new RecyclerViewAdapter(os, MyLiveListActivity.this);
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.addData(os);
                            adapter.notifyDataSetChanged();

                        }

                        // Advanced only here, so the next request asks for the page after the one
                        // just shown.
                        _PAGE_IDX ++;

                    } else {
                        // An empty page ends the list. On the first page the no-data view appears;
                        // on later pages the loading tip is swapped for an end-of-list tip.
                        _LIST_IS_END = true;
                        if(_PAGE_IDX ==1){
                            noDataTip.setVisibility(View.VISIBLE);
                        }else if(adapter!=null){
                            List<Object> os =new ArrayList<>();
                            MoSimString ss = new MoSimString();
                            ss.setS("没有更多了...");
                            os.add(ss);
                            adapter.addData(os);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }
    /**
     * Holds live rows and tip rows in one list, picks a holder by each element's class, and calls
     * back into the activity to page, open, share and delete.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        /**
         * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
         */
        public static final int _ITEM =1 ;
        public static final int _NOMORE =3 ;

        /**
         * The constructor replaces this list with the one passed in and keeps that reference.
         * Later pages and deletes change that same list.
         */
        List<Object> result = new ArrayList<>();
        Context context;
        public RecyclerViewAdapter(List<Object> result, Context context){
            this.result= result;
            this.context =context;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            RecyclerView.ViewHolder holder = null;

            // getItemViewType returns only these two codes, so each case here yields a holder.
            switch (viewType){

                case _ITEM:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_video_item, parent, false);
                    holder = new ItemViewHolder(view);
                    break;

                case _NOMORE:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_string_tip, parent, false);
                    holder = new StringViewHolder(view);
                    break;
            }
            return holder;
        }



        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object o = result.get(position);

            // The holder type follows getItemViewType, so a live row always meets an
            // ItemViewHolder and a tip row a StringViewHolder.
            if(holder instanceof ItemViewHolder){
                bindItem(context, (ItemViewHolder)holder, (TCLiveInfo)o );
            }else if(holder instanceof StringViewHolder) {
                bindString(context, (StringViewHolder)holder, (MoSimString)o );
            }

            // reaching the last row loads the next page
            if (position != 0 && position == getItemCount() - 1) {

                // Position 0 is excluded, so a list holding one row never pages from here.
                // doRequest itself drops the call if a request is still out, even though binding
                // may repeat as the list scrolls.
                if(!_LIST_IS_END) {
                    doRequest();
                    LogEx.L("doRequest from onBindViewHolder");
                }

            }
        }

        private void bindString(Context context, StringViewHolder holder, MoSimString o) {
            holder.tip.setText(o.getS());
        }

        /**
         * Sets every view of a possibly recycled holder from one live row: the menu state and
         * entries, the menu toggle, cover, avatar, host name, counts, tag and tap action.
         */
        private void bindItem(Context context, final ItemViewHolder holder, final TCLiveInfo data) {
            // The menu button is shown on every live row; the menu itself follows the row's flag,
            // not the holder's previous state.
            holder.menuMore.setVisibility(View.VISIBLE);
            if(data.isOverMenuOn()){
                holder.overMenu.setVisibility(View.VISIBLE);
            }else {
                holder.overMenu.setVisibility(View.GONE);
            }
            // The entries are set on whichever holder binds the row, since the list is redrawn
            // after each tap and the row may come back in another holder.
            // Rows of type "1" get publish, share and delete. Rows of type "0" get share
            // and delete. Other types toggle the flag but get no menu entries.
            if(data.isOverMenuOn()) {
                if("1".equals(data.getTypes())){
                    int[] menus = {
                            OverMenu.MENU_PUBLISH_LIVE
                            ,OverMenu.MENU_SHARE
                            ,OverMenu.MENU_DELETE
                    };
                    String[] names = {
                            "发布直播", "分享",  "删除"
                    };

                    holder.overMenu.setMenu(menus, names, new OverMenu.MyCall() {
                        @Override
                        public void back(int code) {
                            holder.overMenu.setVisibility(View.GONE);
                            doMenuAction(code, data);
                        }
                    });
                }else if("0".equals(data.getTypes())){
                    int[] menus = {
                             OverMenu.MENU_SHARE
                            ,OverMenu.MENU_DELETE
                    };
                    String[] names = {
                            "分享",  "删除"
                    };

                    holder.overMenu.setMenu(menus, names, new OverMenu.MyCall() {
                        @Override
                        public void back(int code) {
                            holder.overMenu.setVisibility(View.GONE);
                            doMenuAction(code, data);
                        }
                    });
                }


            }
            // A tap clears the flag on every live row, then turns this row's flag on unless its
            // menu was showing, and redraws the whole list. After a tap, only this row's flag can
            // be on.
            holder.menuMore.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    for (Object o : result){
                        if(o instanceof  TCLiveInfo){
                             ((TCLiveInfo) o).setOverMenuOn(false);
                        }
                    }

                    if(holder.overMenu.getVisibility()==View.VISIBLE){
                        data.setOverMenuOn(false);
                    } else{
                        data.setOverMenuOn(true);
                    }
                    notifylist();
                }
            });
            // With no cover URL the placeholder is set directly. Otherwise Glide loads the cover,
            // with the same image as its placeholder and no fade.
            String cover = data.userinfo.frontcover;
            if (TextUtils.isEmpty(cover)) {
                // a load the recycled holder still has out would replace the placeholder later
                Glide.clear(holder.ivCover);
                holder.ivCover.setImageResource(R.mipmap.no_pic);
            } else {
                Glide.with(context).load(cover).placeholder(R.mipmap.no_pic).dontAnimate().into(holder.ivCover);
            }
            // The avatar URL and a fallback drawable go to the shared helper.
            TCUtils.showPicWithUrl(context, holder.ivAvatar, data.userinfo.headpic, R.drawable.face);

            // The host line falls back to the user id when the nickname is null or empty; either
            // value passes through getLimitString with 10.
            if (TextUtils.isEmpty(data.userinfo.nickname)) {
                holder.tvHost.setText(TCUtils.getLimitString(data.userid, 10));
            } else {
                holder.tvHost.setText(TCUtils.getLimitString(data.userinfo.nickname, 10));
            }

            holder.tvTitle.setText(data.title);

            // Counts are set here for every row and again below for type "0"; type "1" rows hide
            // these views.
            holder.tvMember.setText(""+data.viewercount);

            holder.tvAdmires.setText(""+data.likecount);

            // Type "1" rows are tagged as previews and show a start time instead of counts. Type
            // "0" rows are tagged live or replay by the numeric type field, 0 or 1.
            if("1".equals(data.getTypes())){

                holder.tvLogo.setBackgroundResource(R.drawable.live_tag_pre);
                holder.tvLogo.setText("预告");
                holder.tvAdmires.setVisibility(View.GONE);
                holder.tvMember.setVisibility(View.GONE);
                holder.liveTime.setVisibility(View.VISIBLE);
                holder.liveTime.setText(data.getStarttime());


            }  else if("0".equals(data.getTypes())){
                if(data.type ==0){
                    holder.tvLogo.setBackgroundResource(R.drawable.live_tag_living);
                    holder.tvLogo.setText("直播中");
                    holder.tvAdmires.setVisibility(View.VISIBLE);
                    holder.tvMember.setVisibility(View.VISIBLE);
                    holder.liveTime.setVisibility(View.GONE);

                    holder.tvAdmires.setText(""+data.getLikecount());
                    holder.tvMember.setText(""+data.getViewercount());
                } else if(data.type ==1 ){
                    holder.tvLogo.setBackgroundResource(R.drawable.live_tag_vod);
                    holder.tvLogo.setText("回放");
                    holder.tvAdmires.setVisibility(View.VISIBLE);
                    holder.tvMember.setVisibility(View.VISIBLE);
                    holder.liveTime.setVisibility(View.GONE);

                    holder.tvAdmires.setText(""+data.getLikecount());
                    holder.tvMember.setText(""+data.getViewercount());
                }
            }

            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ignore clicks within one second of the previous one
                    if (0 == mLastClickTime  || (System.currentTimeMillis() - mLastClickTime > 1000)) {
                        if (data == null)
                            return;
                        // Type "0" rows open the player with this row's fields. Type "1" rows open
                        // a web page built from the file id, passing the title, content and cover
                        // along for sharing.
                        if("0".equals(data.getTypes())){
                            startLivePlay(data);
                        } else if("1".equals(data.getTypes())){
                            AcJump.openWebActivity(MyLiveListActivity.this
                                    , "http://stream.example/index.php?ac=forenotice&fid="+data.getFileid()
                                    , data.getTitle(), true, data.getTitle(), data.getContent()
                                    , data.getUserinfo().frontcover
                                    , "http://stream.example/index.php?ac=forenotice&fid="+data.getFileid()
                                    , "");
                        }
                    }
                    // The time is stored on every tap, even ignored ones, so taps kept less than a
                    // second apart stay ignored.
                    mLastClickTime = System.currentTimeMillis();
                }
            });
        }

        /**
         * Redraws every row, so each holder rebinds and picks up the current menu flags.
         */
        private void notifylist(){
            notifyDataSetChanged();
        }

        private void doMenuAction(int code,TCLiveInfo data) {
            // Codes come back from the OverMenu callback. Other codes do nothing.
            switch (code){
                case OverMenu.MENU_PUBLISH_LIVE:
                    openPublishSettingActivity(data);
                    break;
                case OverMenu.MENU_SHARE:
                    //分享
                    try {
                        // Any exception while building or showing the share panel is printed, and
                        // the tap then does nothing more.
                        showSharePanel(data);
                    }catch (Exception x){
                        x.printStackTrace();
                    }
                    break;
                case OverMenu.MENU_DELETE:
                    doDelete(data);
                    break;
            }
        }

        private void doDelete(TCLiveInfo data){
            // The row is removed from the list before the server call, and put back at its place
            // if the server call fails.
            final int index = result.indexOf(data);
            result.remove(data);
            notifyDataSetChanged();
            // Rows of type "1" are deleted with flag 2 and all other rows with flag 3. The user id
            // and file id name the item on the server.
            int flag;
            if("1".equals(data.getTypes())){
                flag = 2;
            } else {
                flag = 3;
            }
            OK.Forenotice(context, flag, 0,data.getUserid(),
                    null,null, null,
                    null, null, null,null,
                    data.getFileid(), null, new MyCallBack() {
                        @Override
                        public void onError(int id, String msg) {
                            // Math.min keeps the index in range if the list shrank meanwhile:
                            // index 5 in a list now of 3 inserts at 3, the end.
                            result.add(Math.min(index, result.size()), data);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onResponse(Object response) {
                        }
                    });
        }



        /**
         * Any element that is not a tip row is drawn as a live row.
         */
        @Override
        public int getItemViewType(int position) {
            Object o = result.get(position);
            if(o instanceof TCLiveInfo){
                return _ITEM;
            }else if(o instanceof MoSimString){
                return _NOMORE;
            }
            return _ITEM;
        }

        @Override
        public int getItemCount() {
            return result.size();
        }

        /**
         * Callers must call notifyDataSetChanged afterwards, as reload does, or the view still
         * counts the removed rows.
         */
        public void clearData(){
            result.clear();
        }
        /**
         * For example, [A, B, tip] plus [C, D, tip] becomes [A, B, C, D, tip]. At most one
         * trailing tip row is removed per call.
         */
        public void addData(List<Object> os){
            // drop the trailing tip row before appending
            if(result.size()>0&& (result.get(result.size()-1) instanceof MoSimString)){
                result.remove(result.size()-1);
            }
            result.addAll(os);
        }

        /**
         * Looks up all row views once per holder, so binding only sets values.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder{
            View content;
            ImageView ivCover;
            TextView tvTitle;
            TextView tvHost;
            TextView tvMember;
            TextView tvAdmires;
            ImageView ivAvatar;
            TextView tvLogo;
            TextView liveTime;

            ImageView menuMore;
            OverMenu overMenu;

            public ItemViewHolder(View v){
                super(v);
                content = v;
                ivCover = (ImageView) v.findViewById(R.id.cover);
                tvTitle = (TextView) v.findViewById(R.id.live_title);
                tvHost = (TextView) v.findViewById(R.id.host_name);
                tvMember = (TextView) v.findViewById(R.id.live_members);
                tvAdmires = (TextView) v.findViewById(R.id.praises);
                ivAvatar = (ImageView) v.findViewById(R.id.avatar);
                tvLogo = (TextView) v.findViewById(R.id.live_logo);
                liveTime = (TextView) v.findViewById(R.id.live_time);

                menuMore = (ImageView)v.findViewById(R.id.menu_more);
                overMenu = (OverMenu)v.findViewById(R.id.over_menu);

                // Icons are set once per holder and sized to 15 dp here, because
                // setCompoundDrawables draws each drawable at its own bounds.
                initDrawableLeft();
            }

            private void initDrawableLeft() {
                /*设置左边图片*/
                Drawable drawable = getResources().getDrawable(R.mipmap.praise);
                drawable.setBounds(0, 0, TCUtils.dip2px(context, 15), TCUtils.dip2px(context, 15));
                tvAdmires.setCompoundDrawables(drawable, null, null, null);

                drawable = getResources().getDrawable(R.mipmap.online);
                drawable.setBounds(0, 0, TCUtils.dip2px(context, 15), TCUtils.dip2px(context, 15));
                tvMember.setCompoundDrawables(drawable, null, null, null);

                drawable = getResources().getDrawable(R.mipmap.time);
                drawable.setBounds(0, 0, TCUtils.dip2px(context, 15), TCUtils.dip2px(context, 15));
                liveTime.setCompoundDrawables(drawable, null, null, null);
            }
        }
        class StringViewHolder extends RecyclerView.ViewHolder{
            TextView tip;
            public StringViewHolder(View itemView) {
                super(itemView);
                // The tip layout's root is itself the TextView, so the view is cast as it is.
                tip = (TextView)itemView;
            }
        }
        class TopViewHolder extends RecyclerView.ViewHolder{
            public TopViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Passes the row's fields to the player as extras. The name falls back to the user id only
     * when the nickname is null, not when it is empty, and the counts are sent as strings.
     */
    private void startLivePlay(final TCLiveInfo item) {

        Intent intent = new Intent(this, TCLivePlayerActivity.class);
        intent.putExtra("pusher_id", item.userid);
        intent.putExtra("play_url", item.playurl);
        intent.putExtra("pusher_name", item.userinfo.nickname == null ? item.userid : item.userinfo.nickname);
        intent.putExtra("pusher_avatar", item.userinfo.headpic);
        intent.putExtra("heart_count", "" + item.likecount);
        intent.putExtra("member_count", "" + item.viewercount);
        intent.putExtra("group_id", item.groupid);
        intent.putExtra("play_type", item.type);
        intent.putExtra("file_id", item.fileid);
        intent.putExtra("cover_pic", item.userinfo.frontcover);
        intent.putExtra("timestamp", item.timestamp);
        intent.putExtra("room_title", item.title);
        startActivity(intent);
    }

    private void openPublishSettingActivity(TCLiveInfo data){
        AcJump.openPublishSettingActivity(this, data);
    }

    private String encode(String s){
        String ss ="i";
        try {
            ss = URLEncoder.encode(s, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ss;
    }

    /**
     * Builds a share model from the row's user id, file id, nickname, cover and title, hands it to
     * the share view, and opens the panel.
     */
    private void showSharePanel(TCLiveInfo data){
        String shareUrl = "";
        try {
            shareUrl = "http://stream.example/?ac=live&userid="+data.getUserid()+"&fid="+data.getFileid();


        }catch (Exception e){
            e.printStackTrace();
        }
        // An empty URL is used if building the link throws; the panel is still shown.
        PQDShareModel model =new PQDShareModel();

        model.setUrl(shareUrl);
        model.setDescription(data.getUserinfo().nickname+"正在直播！");
        model.setImage(data.getUserinfo().frontcover);
        model.setTitle(data.getTitle());

        shareView.setdata(model);
        shareView.showpanel();
    }
}
