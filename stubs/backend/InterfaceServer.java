package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's backend (interface.php), which can't be had: a small server on loopback
 * that keeps users, records (TCLiveInfo's JSON) and ads in memory, optionally loaded from a JSON
 * file such as sample.json beside it, and answers the four actions that net/OK posts from them.
 * Run: InterfaceServer PORT [FILE]
 */
public class InterfaceServer {
    /** What the server holds; the data file has the same shape. */
    static class Data {
        Map<String, JsonObject> users = new HashMap<>();
        List<JsonObject> records = new ArrayList<>();
        JsonArray ads = new JsonArray();
    }

    private final Data data;
    private final HttpServer server;

    public InterfaceServer(int port, String file) throws IOException {
        data = file == null ? new Data() : new Gson().fromJson(
                new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8), Data.class);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/interface.php", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            answer = answer(JsonParser.parseReader(new InputStreamReader(
                    exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (RuntimeException e) {
            answer = answer(1, "bad request: " + e, null);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private synchronized JsonObject answer(JsonObject request) {
        String action = string(request, "Action");
        int flag = request.has("flag") ? request.get("flag").getAsInt() : -1;
        if ("FetchList".equals(action)) {
            return fetchList(request, flag);
        } else if ("Forenotice".equals(action)) {
            return forenotice(request, flag);
        } else if ("UsersCenter".equals(action)) {
            return usersCenter(request, flag);
        } else if ("Adviertisement".equals(action)) {
            return answer(0, "ok", data.ads);
        }
        return answer(1, "unknown action: " + action, null);
    }

    /** flag 2: the records of additional.userid (none without one); any other flag: all records. */
    private JsonObject fetchList(JsonObject request, int flag) {
        JsonObject additional = request.getAsJsonObject("additional");
        String userid = additional == null ? null : string(additional, "userid");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : data.records) {
            if (flag != 2 || (userid != null && userid.equals(string(record, "userid")))) {
                found.add(record);
            }
        }
        int size = request.get("pagesize").getAsInt();
        int from = (request.get("pageno").getAsInt() - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, found.size()); i++) {
            page.add(found.get(i));
        }
        JsonObject returnData = new JsonObject();
        returnData.add("pusherlist", page);
        return answer(0, "ok", returnData);
    }

    /** flag 0 adds a forenotice, 1 updates one, 2 deletes one, 3 deletes a live or replay. */
    private JsonObject forenotice(JsonObject request, int flag) {
        String userid = string(request, "userid");
        if (flag == 0) {
            JsonObject record = new JsonObject();
            record.addProperty("userid", userid);
            record.addProperty("fileid", UUID.randomUUID().toString());
            record.addProperty("types", "1");
            copyDatas(request.getAsJsonObject("datas"), record);
            data.records.add(record);
            return answer(0, "ok", record);
        }
        if (flag < 1 || flag > 3) {
            return answer(1, "unknown flag: " + flag, null);
        }
        String fileid = string(request, "fileid");
        String types = flag == 3 ? "0" : "1";
        for (JsonObject record : data.records) {
            if (types.equals(string(record, "types")) && fileid != null && fileid.equals(string(record, "fileid"))
                    && userid != null && userid.equals(string(record, "userid"))) {
                if (flag == 1) {
                    copyDatas(request.getAsJsonObject("datas"), record);
                } else {
                    data.records.remove(record);
                }
                return answer(0, "ok", record);
            }
        }
        return answer(1, "no such record: " + fileid, null);
    }

    /** The forenotice's datas as TCLiveInfo's JSON: cover, nickname and head picture go in userinfo. */
    private static void copyDatas(JsonObject datas, JsonObject record) {
        JsonObject userinfo = record.has("userinfo") ? record.getAsJsonObject("userinfo") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : datas.entrySet()) {
            String key = e.getKey();
            if (key.equals("frontcover") || key.equals("nickname") || key.equals("headpic")) {
                userinfo.add(key, e.getValue());
            } else {
                record.add(key.equals("start_time") ? "starttime" : key, e.getValue());
            }
        }
        record.add("userinfo", userinfo);
    }

    /** flag 1 registers username with password; flag 2 sets a registered user's userinfo, 9001 if unknown. */
    private JsonObject usersCenter(JsonObject request, int flag) {
        String username = string(request, "username");
        JsonObject user = data.users.get(username);
        if (username == null) {
            return answer(1, "no username", null);
        } else if (flag == 1) {
            if (user != null) {
                return answer(1, "username taken: " + username, null);
            }
            user = new JsonObject();
            user.addProperty("password", string(request, "password"));
            data.users.put(username, user);
            return answer(0, "ok", null);
        } else if (flag == 2) {
            if (user == null) {
                return answer(9001, "unknown user: " + username, null);
            }
            for (Map.Entry<String, JsonElement> e : request.getAsJsonObject("userinfo").entrySet()) {
                user.add(e.getKey(), e.getValue());
            }
            return answer(0, "ok", null);
        }
        return answer(1, "unknown flag: " + flag, null);
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject answer(int value, String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("returnValue", value);
        answer.addProperty("returnMsg", msg);
        if (data != null) {
            answer.add("returnData", data);
        }
        return answer;
    }

    public static void main(String[] args) throws IOException {
        InterfaceServer server = new InterfaceServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : null);
        System.out.println("interface.php at http://127.0.0.1:" + server.getPort() + "/interface.php");
    }
}
