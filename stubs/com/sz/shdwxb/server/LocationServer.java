package com.sz.shdwxb.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Small working replacement for the app's server, which is not part of this project: an in-memory
 * JDK HTTP server on loopback (port chosen at start) with the friend and location rules the app
 * calls. Sign-in is not rebuilt: the "username" header is taken as the caller, and a user counts
 * as registered once the server has seen it. Answers are {code: 200 | error code, message, data}.
 */
public class LocationServer {

    private static class FriendRequest {
        long id;
        String from;
        String to;
        String status = "waiting";
    }

    private static class Friendship {
        long id;
        String owner;
        String friend;
        long requestId;
    }

    private static class Record {
        String lat;
        String lon;
        String address;
        long time;
    }

    private final Gson gson = new Gson();
    private final Set<String> users = new HashSet<>();
    private final Map<Long, FriendRequest> requests = new LinkedHashMap<>();
    private final List<Friendship> friendships = new ArrayList<>();
    /** "asker>friend" to "waiting", "0" (agreed) or "1" (refused). */
    private final Map<String, String> locationRequests = new LinkedHashMap<>();
    private final Map<String, List<Record>> records = new LinkedHashMap<>();
    private long nextId = 1;
    private HttpServer server;

    /** Starts on a free loopback port and returns the base address the app takes. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::exchange);
        server.start();
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** What the friend answered to the asker's location request, or null. */
    public synchronized String locationAnswer(String asker, String friend) {
        return locationRequests.get(asker + ">" + friend);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        String caller = exchange.getRequestHeaders().getFirst("username");
        byte[] body = gson.toJson(handle(caller, exchange.getRequestURI().getPath().substring(1), params))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** One call of the API by caller; path is relative to the base address. */
    public synchronized Map<String, Object> handle(String caller, String path, Map<String, String> params) {
        if (caller == null || caller.isEmpty()) {
            return answer(401, "请先登录", null);
        }
        users.add(caller);
        switch (path) {
            case "friend/check":
                return ok("", Map.of("check", check(caller, params.get("phone"))));
            case "friend/add":
                return addFriend(caller, params.get("phone"));
            case "friend/requests":
                return friendRequests(caller);
            case "friend/deal":
                return dealFriendRequest(caller, Long.parseLong(params.get("id")), params.get("result"));
            case "friend/list":
                return friendList(caller, Integer.parseInt(params.get("page")), Integer.parseInt(params.get("size")));
            case "friend/delete":
                return deleteFriend(caller, Long.parseLong(params.get("id")), Long.parseLong(params.get("friendRequestId")));
            case "location/request":
                return requestLocation(caller, params.get("friendName"));
            case "location/deal":
                return dealLocation(caller, params.get("friendName"), params.get("result"));
            case "location/report":
                return report(caller, params);
            case "location/last":
                return lastLocation(caller, params.get("username"));
            case "location/day":
                return dayLocations(caller, params.get("username"), params.get("date"));
            default:
                return answer(404, "没有该接口", null);
        }
    }

    private int check(String caller, String phone) {
        if (!users.contains(phone)) {
            return 0;
        }
        return areFriends(caller, phone) ? 1 : 2;
    }

    private boolean areFriends(String a, String b) {
        for (Friendship friendship : friendships) {
            if (friendship.owner.equals(a) && friendship.friend.equals(b)) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> addFriend(String caller, String phone) {
        int check = check(caller, phone);
        if (check == 0) {
            return answer(500, "对方还未注册本软件", null);
        }
        if (check == 1) {
            return answer(500, "对方已经是您的好友", null);
        }
        for (FriendRequest request : requests.values()) {
            if (request.from.equals(caller) && request.to.equals(phone) && request.status.equals("waiting")) {
                return ok("好友请求已发送", null);
            }
        }
        FriendRequest request = new FriendRequest();
        request.id = nextId++;
        request.from = caller;
        request.to = phone;
        requests.put(request.id, request);
        return ok("好友请求已发送", null);
    }

    private Map<String, Object> friendRequests(String caller) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (FriendRequest request : requests.values()) {
            if (request.to.equals(caller) && request.status.equals("waiting")) {
                list.add(Map.of("id", String.valueOf(request.id), "username", request.from));
            }
        }
        return ok("", list);
    }

    private Map<String, Object> dealFriendRequest(String caller, long id, String result) {
        FriendRequest request = requests.get(id);
        if (request == null || !request.to.equals(caller) || !request.status.equals("waiting")) {
            return answer(500, "该申请不存在", null);
        }
        request.status = result;
        if ("0".equals(result) && !areFriends(request.from, request.to)) {
            befriend(request.from, request.to, request.id);
            befriend(request.to, request.from, request.id);
        }
        return ok("0".equals(result) ? "已同意" : "已拒绝", null);
    }

    private void befriend(String owner, String friend, long requestId) {
        Friendship friendship = new Friendship();
        friendship.id = nextId++;
        friendship.owner = owner;
        friendship.friend = friend;
        friendship.requestId = requestId;
        friendships.add(friendship);
    }

    private Map<String, Object> friendList(String caller, int page, int size) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Friendship friendship : friendships) {
            if (friendship.owner.equals(caller)) {
                mine.add(Map.of("id", String.valueOf(friendship.id),
                        "friendRequestId", String.valueOf(friendship.requestId),
                        "friendUsername", friendship.friend));
            }
        }
        int from = Math.min(page * size, mine.size());
        int to = Math.min(from + size, mine.size());
        return ok("", Map.of("pageInfo", Map.of("list", mine.subList(from, to), "total", mine.size())));
    }

    private Map<String, Object> deleteFriend(String caller, long id, long requestId) {
        boolean found = friendships.stream()
                .anyMatch(f -> f.id == id && f.requestId == requestId && f.owner.equals(caller));
        if (!found) {
            return answer(500, "该好友不存在", null);
        }
        friendships.removeIf(f -> f.requestId == requestId);
        return ok("删除成功", null);
    }

    private Map<String, Object> requestLocation(String caller, String friend) {
        if (!areFriends(caller, friend)) {
            return answer(500, "对方还不是您的好友", null);
        }
        locationRequests.put(caller + ">" + friend, "waiting");
        return ok("申请已发送", null);
    }

    private Map<String, Object> dealLocation(String caller, String asker, String result) {
        String key = asker + ">" + caller;
        if (!"waiting".equals(locationRequests.get(key))) {
            return answer(500, "没有该位置查看申请", null);
        }
        locationRequests.put(key, result);
        return ok("0".equals(result) ? "已同意" : "已拒绝", null);
    }

    private Map<String, Object> report(String caller, Map<String, String> params) {
        Record record = new Record();
        record.lat = params.get("lat");
        record.lon = params.get("lon");
        record.address = params.get("address");
        record.time = Long.parseLong(params.get("time"));
        records.computeIfAbsent(caller, k -> new ArrayList<>()).add(record);
        return ok("", null);
    }

    private List<Record> newestFirst(String user) {
        List<Record> list = new ArrayList<>(records.getOrDefault(user, new ArrayList<>()));
        list.sort(Comparator.comparingLong((Record r) -> r.time).reversed());
        return list;
    }

    private Map<String, Object> lastLocation(String caller, String user) {
        if (!caller.equals(user) && !areFriends(caller, user)) {
            return answer(500, "无权查看对方位置", null);
        }
        List<Record> list = newestFirst(user);
        if (list.isEmpty()) {
            return answer(500, "暂无位置信息", null);
        }
        return ok("", Map.of("locationRecord", list.get(0)));
    }

    private Map<String, Object> dayLocations(String caller, String user, String date) {
        if (!caller.equals(user) && !areFriends(caller, user)) {
            return answer(500, "无权查看对方位置", null);
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        List<Record> list = new ArrayList<>();
        for (Record record : newestFirst(user)) {
            if (day.format(new Date(record.time)).equals(date)) {
                list.add(record);
            }
        }
        return ok("", list);
    }

    private static Map<String, Object> ok(String message, Object data) {
        return answer(200, message, data);
    }

    private static Map<String, Object> answer(int code, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("message", message);
        map.put("data", data);
        return map;
    }
}
