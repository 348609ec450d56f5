// Stands in for the app's REST back end: the dispatch table (method and path -> handler) and the work each
// endpoint does on the stand-in server's state.
package apistub;

import static apistub.ApiServer.rec;
import static apistub.ApiServer.str;
import static apistub.ApiServer.type;

import apistub.ApiServer.Fail;
import apistub.ApiServer.Handler;
import apistub.ApiServer.Page;
import apistub.ApiServer.Req;
import apistub.ApiServer.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

@SuppressWarnings("unchecked")
final class Routes {
    static final String FILE_PATH = "/common/file/get/";
    static final Map<String, Route> TABLE = new HashMap<>();
    private static final Random RANDOM = new Random();

    static final class Route {
        final boolean open;
        final Handler h;

        Route(boolean open, Handler h) {
            this.open = open;
            this.h = h;
        }
    }

    private static void open(String method, String path, Handler h) {
        TABLE.put(method + " " + path, new Route(true, h));
    }

    private static void on(String method, String path, Handler h) {
        TABLE.put(method + " " + path, new Route(false, h));
    }

    private static final String U = "/business/app/user/", H = "/business/app/home/", R = "/business/app/room/",
            D = "/business/app/device/", RULE = "/iot-rule/rule/";

    static {
        // ---- account ----
        open("POST", U + "captcha", r -> captcha(r, r.s("phoneNumber"), r.s("bizType")));
        open("GET", U + "send-email", r -> captcha(r, r.s("email"), r.o("bizType", "REGISTER")));
        open("POST", U + "register/sms", r -> register(r, "phoneNumber"));
        open("POST", U + "register/email", r -> register(r, "email"));
        open("GET", U + "checkout/phone", r -> rec("result", account(r.st, r.s("phone")) != null));
        open("POST", U + "checkout/captcha", r -> {
            checkCaptcha(r, r.s("phoneNumber"), false);
            return null;
        });
        open("POST", U + "update/password/sms", r -> {
            Map<String, Object> u = existing(r, r.s("phoneNumber"));
            String pwd = r.s("password");
            checkCaptcha(r, r.s("phoneNumber"), true);
            u.put("password", pwd);
            return null;
        });
        open("POST", "/oauth2-authorization/oauth2/token", Routes::token);
        open("POST", U + "login/sms", r -> {
            Map<String, Object> u = existing(r, r.s("phoneNumber"));
            checkCaptcha(r, r.s("phoneNumber"), true);
            return issue(r.st, u);
        });
        open("GET", "/oauth2-authorization/oauth2/social/userinfo/wechat_open/app", Routes::socialAccount);
        open("GET", "/oauth2-authorization/oauth2/social/callback", Routes::socialAccount);
        open("GET", "/oauth2-authorization/oauth2/social/authorize", r -> {
            // The page the sign-in service sends the browser back to, with the code it issued.
            String code = r.st.socialCodes.entrySet().stream().filter(e -> r.s("type").equals(e.getValue().get("source")))
                    .map(Map.Entry::getKey).findFirst().orElseThrow(() -> new Fail(400, r.s("type") + " sign-in is not available on this server"));
            return ("http://127.0.0.1:" + r.port + "/oauth2-authorization/oauth2/social/callback?code=" + code).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        });
        on("POST", U + "logout", r -> {
            String uid = r.uid();
            for (Map<String, Object> m : new ArrayList<>(r.st.members)) {
                if (!uid.equals(m.get("userId"))) continue;
                if ("CREATOR".equals(m.get("role"))) deleteHome(r.st, (String) m.get("homeId"));
                else r.st.members.remove(m);
            }
            r.st.users.remove(uid);
            r.st.tokens.values().removeIf(uid::equals);
            r.st.shares.removeIf(s -> uid.equals(s.get("userId")));
            return null;
        });
        on("PUT", "/upms/app/user/update/password", r -> {
            r.user.put("password", r.s("password"));
            return null;
        });
        on("POST", U + "zone/bind", r -> {
            if (r.zone == null || r.zone.isEmpty()) throw new Fail(400, "zone is required");
            r.user.put("zone", r.zone);
            return rec("zone", r.zone);
        });
        on("PUT", "/upms/app/user/update", r -> {
            if (!r.uid().equals(r.o("id", r.uid()))) throw new Fail(400, "You can only change your own profile");
            for (Map.Entry<String, Object> e : r.p.entrySet()) {
                if (!Arrays.asList("id", "password", "username", "phoneNumber").contains(e.getKey())) r.user.put(e.getKey(), e.getValue());
            }
            if (r.p.containsKey("profilePhotoId")) r.user.put("profilePhotoUrl", fileUrl(r, str(r.p.get("profilePhotoId"))));
            return userOut(r.st, r.user);
        });
        on("GET", "/business/app/mine/info", r -> userOut(r.st, r.user));
        on("GET", H + "search/account", r -> {
            String q = r.s("username");
            return r.st.users.values().stream().filter(u -> u != r.user && (q.equals(u.get("username")) || q.equals(u.get("phoneNumber")) || q.equals(u.get("email"))))
                    .map(u -> userOut(r.st, u)).collect(Collectors.toList());
        });
        on("GET", "/business/app/app/login/qrcode-scan", r -> {
            qr(r).put("status", "SCANNED");
            return null;
        });
        on("GET", "/business/app/app/login/qrcode-scan-confirm", r -> {
            Map<String, Object> q = qr(r);
            home(r, r.s("homeId"));
            q.putAll(rec("status", "CONFIRMED", "userId", r.uid(), "homeId", r.s("homeId")));
            return null;
        });
        on("GET", "/business/app/third/party/ttlock-holt", r -> rec("hotelInfo", ApiServer.md5("ttlock" + r.uid())));

        // ---- homes, rooms, members ----
        on("GET", H + "list", r -> homes(r.st, r.uid()).stream().map(h -> homeOut(r.st, h, r.uid())).collect(Collectors.toList()));
        on("GET", H + "detail", r -> {
            Map<String, Object> h = homeOut(r.st, home(r, r.s("homeId")), r.uid());
            h.put("members", filter(r.st.members, m -> m.get("homeId").equals(h.get("id"))).stream().map(m -> memberOut(r.st, m)).collect(Collectors.toList()));
            return h;
        });
        on("POST", H + "add", r -> {
            Object images = r.p.get("imageIds");
            String image = images instanceof List ? (((List<?>) images).isEmpty() ? null : str(((List<?>) images).get(0))) : (String) images;
            return rec("id", newHome(r.st, r.uid(), r.s("name"), image == null || image.isEmpty() ? "" : fileUrl(r, image.split(",")[0])));
        });
        on("POST", H + "update/name", r -> {
            manage(r, r.s("id")).put("name", r.s("name"));
            return null;
        });
        on("POST", H + "update/photo", r -> {
            manage(r, r.s("id")).put("imageUrl", fileUrl(r, list(r.p.get("imageId")).get(0)));
            return null;
        });
        on("POST", H + "delete", r -> {
            if (!"CREATOR".equals(member(r, r.s("id")).get("role"))) throw new Fail(400, "Only the creator can delete the home");
            deleteHome(r.st, r.s("id"));
            return null;
        });
        on("POST", H + "exit", r -> {
            Map<String, Object> m = member(r, r.s("id"));
            if ("CREATOR".equals(m.get("role"))) throw new Fail(400, "The creator cannot leave the home; delete it instead");
            r.st.members.remove(m);
            return null;
        });
        on("GET", H + "create-code", r -> {
            manage(r, r.s("homeId"));
            String code = code();
            r.st.homeCodes.put(code, rec("homeId", r.s("homeId"), "role", r.o("role", "MEMBER"), "rooms", list(r.p.get("roomPermissions")), "userId", r.uid()));
            String url = qr(r, "1", code);
            byte[] png = r.st.fileBytes.get(url.substring(url.lastIndexOf('/') + 1));
            return rec("code", code, "homeShareCode", code, "image", "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(png));
        });
        on("POST", H + "scan-code", r -> {
            Map<String, Object> c = r.st.homeCodes.get(r.s("homeShareCode"));
            if (c == null) throw new Fail(400, "Invalid or expired invitation code");
            String homeId = (String) c.get("homeId");
            if (!r.st.homes.containsKey(homeId)) throw new Fail(404, "Home not found");
            if (membership(r.st, homeId, r.uid()) != null) throw new Fail(400, "You are already a member of this home");
            r.st.members.add(rec("homeId", homeId, "userId", r.uid(), "role", c.get("role"), "rooms", new ArrayList<>((List<String>) c.get("rooms"))));
            return null;
        });
        on("GET", H + "member/info", r -> {
            member(r, r.s("homeId"));
            return memberOut(r.st, target(r, r.s("homeId")));
        });
        on("POST", H + "member/update", r -> {
            manage(r, r.s("homeId"));
            Map<String, Object> m = target(r, r.s("homeId"));
            String role = r.s("role");
            if ("CREATOR".equals(m.get("role")) || "CREATOR".equals(role)) throw new Fail(400, "The creator's role cannot change");
            m.put("role", role);
            return null;
        });
        on("POST", H + "member/update/room", r -> {
            Map<String, Object> room = room(r, r.s("roomId"));
            manage(r, (String) room.get("homeId"));
            List<String> rooms = (List<String>) target(r, (String) room.get("homeId")).get("rooms");
            rooms.remove(room.get("id"));
            if (Boolean.parseBoolean(r.s("roomPermission"))) rooms.add((String) room.get("id"));
            return null;
        });
        on("POST", H + "delete/member", r -> {
            manage(r, r.s("homeId"));
            Map<String, Object> m = target(r, r.s("homeId"));
            if ("CREATOR".equals(m.get("role"))) throw new Fail(400, "The creator cannot be removed");
            r.st.members.remove(m);
            return null;
        });
        on("POST", H + "invite", r -> {
            manage(r, r.s("homeId"));
            for (String uid : list(r.s("userIds"))) {
                if (!r.st.users.containsKey(uid)) throw new Fail(404, "No such user: " + uid);
                if (membership(r.st, r.s("homeId"), uid) == null) {
                    r.st.members.add(rec("homeId", r.s("homeId"), "userId", uid, "role", r.o("role", "MEMBER"), "rooms", list(r.p.get("roomPermissions"))));
                }
            }
            return null;
        });
        // The home's own entry ("All") leads the rooms and an "Unassigned" entry closes them; callers skip both or keep type ROOM.
        on("GET", R + "list", r -> {
            Map<String, Object> h = home(r, r.s("id"));
            List<Map<String, Object>> out = rooms(r.st, (String) h.get("id")).stream().map(x -> roomOut(r.st, x)).collect(Collectors.toList());
            out.add(0, rec("id", h.get("id"), "name", "All", "type", type("HOME", "Home")));
            out.add(rec("id", h.get("id"), "name", "Unassigned", "type", type("HOME", "Home")));
            return out;
        });
        on("POST", R + "add", r -> {
            manage(r, r.s("homeId"));
            String id = r.st.id();
            r.st.rooms.put(id, rec("id", id, "name", r.s("name"), "homeId", r.s("homeId"), "sort", rooms(r.st, r.s("homeId")).stream().mapToInt(x -> (Integer) x.get("sort") + 1).max().orElse(0), "createDateTime", ApiServer.now()));
            return rec("id", id);
        });
        on("POST", R + "update", r -> {
            Map<String, Object> room = room(r, r.s("id"));
            manage(r, (String) room.get("homeId"));
            room.put("name", r.s("name"));
            return null;
        });
        on("POST", R + "delete", r -> {
            Map<String, Object> room = room(r, r.s("id"));
            manage(r, (String) room.get("homeId"));
            r.st.rooms.remove(room.get("id"));
            for (Map<String, Object> d : r.st.devices.values()) if (room.get("id").equals(d.get("areaId"))) d.put("areaId", room.get("homeId"));
            for (Map<String, Object> m : r.st.members) ((List<?>) m.get("rooms")).remove(room.get("id"));
            return null;
        });
        on("POST", R + "sort/alert", r -> {
            manage(r, r.s("areaId"));
            for (Map.Entry<String, Object> e : sortMap(r).entrySet()) room(r, e.getKey()).put("sort", Integer.parseInt(str(e.getValue())));
            return null;
        });
        on("POST", D + "sort/alert", r -> {
            String area = r.s("areaId");
            String homeId = area(r, area);
            // The sort lists all devices of a room: those left out go back to the home.
            for (Map<String, Object> d : r.st.devices.values()) if (!area.equals(homeId) && area.equals(d.get("areaId")) && !sortMap(r).containsKey(d.get("id"))) d.put("areaId", homeId);
            for (Map.Entry<String, Object> e : sortMap(r).entrySet()) {
                Map<String, Object> d = device(r, e.getKey());
                if (!homeId.equals(d.get("homeId"))) throw new Fail(400, "The device belongs to another home");
                d.put("areaId", area);
                d.put("sort", Integer.parseInt(str(e.getValue())));
            }
            return null;
        });

        // ---- devices ----
        on("GET", D + "list", r -> {
            String area = r.s("areaId");
            String homeId = area(r, area);
            boolean unAllot = Boolean.parseBoolean(r.o("unAllot", "false"));
            List<Map<String, Object>> all = visible(r, homeId).stream()
                    .filter(d -> area.equals(homeId) ? !unAllot || homeId.equals(d.get("areaId")) : area.equals(d.get("areaId")))
                    .map(d -> deviceOut(r.st, d)).collect(Collectors.toList());
            return new Page(all, r.i("pageNumber", 1), r.i("pageSize", 10));
        });
        on("GET", D + "detail", r -> detailOut(r.st, device(r, r.s("id"))));
        on("GET", D + "property", r -> {
            List<String> codes = list(r.p.get("propertyCodes"));
            return propsOut(r.st, device(r, r.s("id"))).stream().filter(p -> codes.isEmpty() || codes.contains(p.get("propertyCode"))).collect(Collectors.toList());
        });
        on("GET", D + "properties", r -> batch(r, d -> propsOut(r.st, d)));
        on("GET", D + "functions", r -> batch(r, Routes::funcsOut));
        on("GET", D + "function", r -> funcsOut(device(r, r.s("id"))));
        on("GET", D + "property/query", r -> {
            String code = r.s("propertyCode");
            return propsOut(r.st, device(r, r.s("id"))).stream().filter(p -> code.equals(p.get("propertyCode"))).findFirst()
                    .orElseThrow(() -> new Fail(404, "The device has no property " + code));
        });
        on("GET", D + "property/history", r -> new Page(history(r, false), r.i("pageNumber", 1), r.i("pageSize", 10)));
        on("GET", D + "property/history/date5", r -> history(r, true));
        on("GET", D + "property/history/date", r -> {
            r.s("propertyCode");
            Map<String, List<Map<String, Object>>> days = new TreeMap<>();
            for (Map<String, Object> h : history(r, true)) days.computeIfAbsent(((String) h.get("createDateTime")).substring(0, 10), k -> new ArrayList<>()).add(h);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : days.entrySet()) {
                double first = num(e.getValue().get(0)), last = num(e.getValue().get(e.getValue().size() - 1));
                out.add(rec("key", e.getKey(), "date", e.getKey(), "time", e.getKey(), "createDateTime", e.getKey(), "value", String.format(java.util.Locale.ROOT, "%.1f", last - first)));
            }
            return out;
        });
        on("POST", D + "update", r -> {
            Map<String, Object> d = device(r, r.s("id"));
            for (String k : new String[]{"name", "remark", "blueMac", "wifiMac"}) if (r.p.containsKey(k)) d.put(k, r.o(k, ""));
            return deviceOut(r.st, d);
        });
        on("POST", D + "bind/area", r -> {
            Map<String, Object> d = device(r, r.s("deviceId"));
            if (!d.get("homeId").equals(area(r, r.s("areaId")))) throw new Fail(400, "The room belongs to another home");
            d.put("areaId", r.s("areaId"));
            return null;
        });
        on("POST", D + "delete", r -> {
            String id = (String) device(r, r.s("id")).get("id");
            r.st.devices.remove(id);
            r.st.shares.removeIf(s -> id.equals(s.get("deviceId")));
            r.st.history.removeIf(h -> id.equals(h.get("deviceId")));
            return null;
        });
        on("GET", D + "category/tree3", r -> r.st.categories);
        on("GET", D + "category/tree", r -> r.st.categories);
        on("GET", D + "home/gateway/list", r -> visible(r, (String) home(r, r.s("homeId")).get("id")).stream()
                .filter(d -> Boolean.TRUE.equals(product(r.st, d).get("gateway"))).map(d -> deviceOut(r.st, d)).collect(Collectors.toList()));
        on("GET", D + "gateway/sub/list", r -> {
            String gw = (String) device(r, r.s("gatewayDeviceId")).get("id");
            return filter(r.st.devices.values(), d -> gw.equals(d.get("gatewayDeviceId"))).stream().map(d -> deviceOut(r.st, d)).collect(Collectors.toList());
        });
        on("GET", D + "gateway/joining-list", r -> {
            String gw = (String) device(r, r.s("gatewayDeviceId")).get("id");
            return filter(r.st.joining, j -> gw.equals(j.get("gatewayDeviceId")));
        });
        on("POST", D + "gateway/join-confirm", r -> {
            Map<String, Object> gw = device(r, r.s("gatewayDeviceId"));
            String area = r.s("areaId");
            if (!gw.get("homeId").equals(area(r, area))) throw new Fail(400, "The area belongs to another home");
            List<Object> added = new ArrayList<>();
            for (Object o : (List<Object>) r.p.getOrDefault("deviceList", new ArrayList<>())) {
                String sn = str(((Map<String, Object>) o).get("deviceSn"));
                Map<String, Object> j = filter(r.st.joining, x -> sn.equals(x.get("deviceSn")) && gw.get("id").equals(x.get("gatewayDeviceId"))).stream()
                        .findFirst().orElseThrow(() -> new Fail(400, "Device " + sn + " is not joining this gateway"));
                r.st.joining.remove(j);
                Map<String, Object> p = r.st.products.get(j.get("deviceProductId"));
                added.add(deviceOut(r.st, newDevice(r.st, p, sn, (String) gw.get("homeId"), area, (String) gw.get("id"), (String) j.get("name"), System.currentTimeMillis())));
            }
            if (added.isEmpty()) throw new Fail(400, "deviceList is required");
            return added;
        });
        on("POST", D + "add", r -> {
            Map<String, Object> p = r.st.products.get(r.s("deviceProductId"));
            if (p == null) throw new Fail(404, "No such product");
            return bind(r, p, r.s("sn"), r.s("areaId"));
        });
        on("POST", D + "add/blind", r -> {
            String sn = r.s("sn");
            Map<String, Object> s = r.st.stock.get(sn);
            if (s == null) {
                if (filter(r.st.devices.values(), d -> sn.equals(d.get("sn"))).isEmpty()) throw new Fail(404, "No device with serial number " + sn);
                throw new Fail(400, "The device is already bound");
            }
            Map<String, Object> out = bind(r, r.st.products.get(s.get("productId")), sn, r.s("areaId"));
            r.st.stock.remove(sn);
            return out;
        });
        on("POST", "/business/app/devicedata/report-async", r -> {
            Map<String, Object> d = bySn(r, r.s("deviceSn"));
            if ("ONLINE".equals(r.o("dataType", ""))) d.put("online", Boolean.parseBoolean(r.o("online", "true")));
            else if (r.p.get("data") instanceof Map) {
                set(r.st, d, (Map<String, Object>) r.p.get("data"));
                linkages(r, d, (Map<String, Object>) r.p.get("data"));
            }
            return null;
        });
        on("POST", D + "execute/function", r -> execute(r, bySn(r, r.s("deviceSn")), r.s("commandCode"), r.p.get("data")));
        on("POST", D + "execute/batchCommand", r -> {
            Map<String, Object> d = r.p.containsKey("deviceId") ? device(r, r.s("deviceId")) : bySn(r, r.s("deviceSn"));
            Object list = r.p.get("commandList");
            if (!(list instanceof List) || ((List<?>) list).isEmpty()) throw new Fail(400, "commandList is required");
            Map<String, Object> out = new LinkedHashMap<>();
            for (Object c : (List<Object>) list) {
                Map<String, Object> cmd = (Map<String, Object>) c;
                out.putAll(execute(r, d, str(cmd.get("commandCode")), cmd.get("data")));
            }
            return out;
        });
        on("GET", D + "property/current", r -> {
            List<Map<String, Object>> all = blood(r, device(r, r.s("id")), 0, Long.MAX_VALUE);
            return all.isEmpty() ? all : all.subList(all.size() - 1, all.size());
        });
        on("GET", D + "property/blood", r -> blood(r, device(r, r.s("id")), ApiServer.parseTime(r.o("startTime", null), 0), ApiServer.parseTime(r.o("endTime", null), Long.MAX_VALUE)));
        on("GET", D + "property/wearables/blood", r -> blood(r, device(r, r.s("id")), ApiServer.parseTime(r.o("startTime", null), 0), ApiServer.parseTime(r.o("endTime", null), Long.MAX_VALUE)));
        on("GET", D + "property/heart", r -> {
            Map<String, Object> d = device(r, r.s("id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (String day : days(r.st, d)) out.add(0, report(r.st, d, day));
            return new Page(out, r.i("pageNumber", 1), r.i("pageSize", 10));
        });
        on("GET", D + "radarHeartbeat/report/date", r -> {
            Map<String, Object> d = bySn(r, r.s("sn"));
            String ym = r.s("yearMonth");
            List<String> days = days(r.st, d);
            java.time.YearMonth m = java.time.YearMonth.parse(ym.length() > 7 ? ym.substring(0, 7) : ym);
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = 1; i <= m.lengthOfMonth(); i++) {
                String day = m.atDay(i).toString();
                boolean has = days.contains(day);
                Map<String, Object> grade = has ? type(score(report(r.st, d, day)), "") : null;
                if (has) grade.put("key", String.valueOf(List.of("EXCELLENT", "GOOD", "FAIR", "POOR").indexOf(grade.get("name"))));
                out.add(rec("date", day, "isHaveReport", has, "sleepScoresE", grade));
            }
            return out;
        });
        on("GET", D + "radarHeartbeat/report", r -> {
            Map<String, Object> d = bySn(r, r.s("sn"));
            String day = r.s("date");
            if (!days(r.st, d).contains(day)) throw new Fail(404, "No sleep report for " + day);
            return report(r.st, d, day);
        });
        on("GET", D + "radarHeartbeat/query", r -> bySn(r, r.s("sn")).computeIfAbsent("controls", k -> rec("breathValueMin", "8", "breathValueMax", "30", "heartRateValueMin", "50", "heartRateValueMax", "120")));
        on("POST", D + "radarHeartbeat/save", r -> {
            Map<String, Object> c = (Map<String, Object>) bySn(r, r.s("sn")).computeIfAbsent("controls", k -> new LinkedHashMap<>());
            for (Map.Entry<String, Object> e : r.p.entrySet()) if (!e.getKey().equals("sn")) c.put(e.getKey(), str(e.getValue()));
            return null;
        });
        on("GET", D + "alarm/list", r -> {
            Map<String, Object> d = device(r, r.s("id"));
            String id = (String) d.get("id");
            long from = ApiServer.parseTime(r.o("startTime", null), 0), to = ApiServer.parseTime(r.o("endTime", null), Long.MAX_VALUE);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : filter(r.st.alarms, a -> id.equals(a.get("deviceId")) && in((String) a.get("createDateTime"), from, to))) {
                Map<String, Object> c = new LinkedHashMap<>(a);
                c.put("device", detailOut(r.st, d)); // each alarm names its device, as the alarm list shows the device's picture
                out.add(c);
            }
            out.sort(Comparator.comparing((Map<String, Object> a) -> (String) a.get("createDateTime")).reversed());
            return new Page(out, r.i("pageNumber", 1), r.i("pageSize", 10));
        });
        on("GET", D + "product/alarm/type/list", r -> {
            Map<String, Object> d = device(r, r.s("deviceId"));
            Map<String, Boolean> cfg = (Map<String, Boolean>) d.get("alarmConfig");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, Boolean> e : cfg.entrySet()) {
                out.add(rec("id", d.get("id") + "-" + e.getKey(), "code", e.getKey(), "name", alarmName(r.st, d, e.getKey()), "status", e.getValue(), "deviceProductId", d.get("productId")));
            }
            return out;
        });
        on("POST", D + "product/alarm/type/config/update", r -> {
            Map<String, Boolean> cfg = (Map<String, Boolean>) device(r, r.s("deviceId")).get("alarmConfig");
            if (!cfg.containsKey(r.s("code"))) throw new Fail(400, "Unknown alarm type " + r.s("code"));
            cfg.put(r.s("code"), Boolean.parseBoolean(r.s("status")));
            return null;
        });
        on("POST", D + "set/switch/mapping", r -> {
            Map<String, Object> d = device(r, r.s("deviceId"));
            for (Map<String, Object> m : (List<Map<String, Object>>) d.get("switchMapping")) {
                if (r.s("propertyCode").equals(m.get("propertyCode"))) {
                    m.put("name", r.s("name"));
                    return m;
                }
            }
            throw new Fail(404, "The switch has no key " + r.s("propertyCode"));
        });
        on("GET", D + "operational/event/list", r -> {
            String id = (String) device(r, r.s("id")).get("id");
            List<Map<String, Object>> out = filter(r.st.events, e -> id.equals(e.get("deviceId")));
            java.util.Collections.reverse(out);
            return new Page(out, r.i("pageNumber", 1), r.i("pageSize", 10));
        });
        on("GET", D + "create-code", r -> {
            Map<String, Object> d = device(r, r.s("deviceId"));
            String code = code();
            r.st.deviceCodes.put(code, rec("deviceId", d.get("id"), "userId", r.uid()));
            return rec("code", code, "deviceShareCode", code, "image", qr(r, "2", code));
        });
        on("POST", D + "scan-code", r -> {
            Map<String, Object> c = r.st.deviceCodes.get(r.s("deviceShareCode"));
            if (c == null || !r.st.devices.containsKey(c.get("deviceId"))) throw new Fail(400, "Invalid or expired share code");
            Map<String, Object> d = r.st.devices.get(c.get("deviceId"));
            if (membership(r.st, (String) d.get("homeId"), r.uid()) != null) throw new Fail(400, "The device is already in your home");
            r.st.shares.removeIf(s -> d.get("id").equals(s.get("deviceId")) && r.uid().equals(s.get("userId")));
            r.st.shares.add(rec("deviceId", d.get("id"), "userId", r.uid(), "createDateTime", ApiServer.now()));
            return null;
        });
        on("GET", D + "share/list", r -> {
            String id = (String) device(r, r.s("id")).get("id");
            return filter(r.st.shares, s -> id.equals(s.get("deviceId"))).stream().map(s -> {
                Map<String, Object> u = userOut(r.st, r.st.users.get(s.get("userId")));
                u.put("createDateTime", s.get("createDateTime"));
                return u;
            }).collect(Collectors.toList());
        });
        on("POST", D + "cancel/share", r -> {
            String id = (String) device(r, r.s("deviceId")).get("id");
            if (!r.st.shares.removeIf(s -> id.equals(s.get("deviceId")) && r.s("userId").equals(s.get("userId")))) throw new Fail(404, "The device is not shared with this user");
            return null;
        });

        // ---- rules ----
        on("GET", RULE + "page", r -> {
            String homeId = (String) home(r, r.s("homeId")).get("id");
            String t = r.o("ruleType", null);
            return new Page(filter(r.st.rules.values(), x -> homeId.equals(x.get("homeId")) && (t == null || t.equals(typeName(x.get("ruleType"))))),
                    r.i("pageNumber", 1), r.i("pageSize", 100));
        });
        on("GET", RULE + "list-home", r -> {
            String homeId = (String) home(r, r.s("homeId")).get("id");
            return filter(r.st.rules.values(), x -> homeId.equals(x.get("homeId")) && Boolean.TRUE.equals(x.get("isShowHome")));
        });
        on("GET", RULE + "detail", r -> {
            // The app sends no device records with a rule; the detail answers them beside the ids.
            Map<String, Object> out = ApiServer.GSON.fromJson(ApiServer.GSON.toJson(rule(r, r.s("id"))), Map.class);
            for (String k : new String[]{"triggerList", "actionList"}) {
                for (Map<String, Object> item : (List<Map<String, Object>>) out.getOrDefault(k, new ArrayList<>())) {
                    item.put("deviceList", list(item.get("deviceIdList")).stream().filter(r.st.devices::containsKey).map(id -> deviceOut(r.st, r.st.devices.get(id))).collect(Collectors.toList()));
                }
            }
            return out;
        });
        on("POST", RULE + "app-add", r -> {
            home(r, r.s("homeId"));
            r.s("name");
            return rec("id", saveRule(r.st, new LinkedHashMap<>(r.p), null));
        });
        on("POST", RULE + "update", r -> {
            rule(r, r.s("id"));
            home(r, r.s("homeId"));
            return rec("id", saveRule(r.st, new LinkedHashMap<>(r.p), r.s("id")));
        });
        on("POST", RULE + "update-state", r -> {
            rule(r, r.s("id")).put("state", Boolean.parseBoolean(r.s("state")));
            return rec("id", r.s("id"), "state", Boolean.parseBoolean(r.s("state")));
        });
        on("DELETE", RULE + "delete", r -> {
            rule(r, r.s("id"));
            r.st.rules.remove(r.s("id"));
            return null;
        });
        on("GET", RULE + "icon/list", r -> r.st.icons);
        on("GET", RULE + "log/page", r -> {
            String id = r.s("ruleId");
            List<Map<String, Object>> out = filter(r.st.ruleLogs, l -> id.equals(l.get("ruleId")));
            java.util.Collections.reverse(out);
            return new Page(out, r.i("pageNumber", 1), r.i("pageSize", 10));
        });
        on("POST", "/iot-rule/run/run-chain", r -> {
            Map<String, Object> rule = rule(r, r.s("ruleId"));
            int n = run(r, rule, 0);
            r.st.ruleLogs.add(rec("id", r.st.id(), "ruleId", rule.get("id"), "ruleName", rule.get("name"), "runTime", ApiServer.now(), "result", true, "actionCount", n));
            return rec("ruleId", rule.get("id"), "result", true, "actionCount", n);
        });

        // ---- messages, feedback, files ----
        on("GET", "/business/app/message/list", r -> new Page(messages(r), r.i("pageNumber", 1), r.i("pageSize", 10)));
        on("GET", "/business/app/message/NOTReadMessage", r -> (int) messages(r).stream().filter(m -> !Boolean.TRUE.equals(m.get("status"))).count());
        on("POST", "/business/app/message/update/status", r -> {
            Map<String, Object> m = r.st.messages.get(r.s("id"));
            if (m == null || !r.uid().equals(m.get("userId"))) throw new Fail(404, "No such message");
            m.put("status", true);
            return null;
        });
        on("POST", "/business/app/message/update/status/all", r -> {
            for (Map<String, Object> m : messages(r)) m.put("status", true);
            return null;
        });
        on("GET", "/business/app/after/sales/list", r -> filter(r.st.feedback.values(), f -> r.uid().equals(f.get("feedbackUserId"))).stream()
                .map(f -> feedbackOut(r.st, f)).collect(Collectors.toList()));
        on("POST", "/business/app/after/sales/add", r -> {
            Map<String, Object> d = device(r, r.s("deviceId"));
            String id = r.st.id();
            r.st.feedback.put(id, rec("id", id, "feedbackUserId", r.uid(), "deviceId", d.get("id"), "content", r.s("content"), "photos", list(r.p.get("photos")),
                    "createDateTime", ApiServer.now(), "state", rec("key", 0, "name", "PENDING", "desc", "Pending")));
            return rec("id", id);
        });
        on("GET", "/business/app/after/sales/detail", r -> {
            Map<String, Object> f = r.st.feedback.get(r.s("id"));
            if (f == null || !r.uid().equals(f.get("feedbackUserId"))) throw new Fail(404, "No such feedback");
            return rec("afterSalesPageVo", feedbackOut(r.st, f), "handleVo", list(f.get("handles")));
        });
        on("POST", "/common/file/upload", r -> {
            if (r.files.isEmpty()) throw new Fail(400, "No file uploaded");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, byte[]> e : r.files.entrySet()) {
                String id = r.st.id();
                r.st.fileBytes.put(id, e.getValue());
                Map<String, Object> f = rec("id", id, "name", r.fileNames.get(e.getKey()), "size", e.getValue().length);
                r.st.files.put(id, f);
                f.put("url", FILE_PATH + id);
                out.add(f);
            }
            return out;
        });
    }

    // ---- account helpers ----

    static Map<String, Object> account(State st, String name) {
        for (Map<String, Object> u : st.users.values()) {
            if (name.equals(u.get("username")) || name.equals(u.get("phoneNumber")) || name.equals(u.get("email"))) return u;
        }
        return null;
    }

    private static Map<String, Object> existing(Req r, String name) {
        Map<String, Object> u = account(r.st, name);
        if (u == null) throw new Fail(400, "The account does not exist");
        return u;
    }

    private static Object captcha(Req r, String key, String bizType) {
        boolean exists = account(r.st, key) != null;
        if ("REGISTER".equals(bizType) && exists) throw new Fail(400, "The account is already registered");
        if (!"REGISTER".equals(bizType) && !exists) throw new Fail(400, "The account does not exist");
        // The code is only kept in the server's state and is sent nowhere. The real service
        // delivers it to the phone number or mailbox it was asked for.
        r.st.captchas.put(key, String.format("%06d", RANDOM.nextInt(1000000)));
        return null;
    }

    private static void checkCaptcha(Req r, String key, boolean consume) {
        String code = r.st.captchas.get(key);
        if (code == null || !code.equals(r.s("captcha"))) throw new Fail(400, "Wrong verification code");
        if (consume) r.st.captchas.remove(key);
    }

    private static Object socialAccount(Req r) {
        Map<String, Object> account = r.st.socialCodes.remove(r.s("code"));
        if (account == null) throw new Fail(400, "Invalid sign-in code");
        return account;
    }

    private static Object register(Req r, String field) {
        String key = r.s(field), pwd = r.s("password");
        if (account(r.st, key) != null) throw new Fail(400, "The account is already registered");
        checkCaptcha(r, key, true);
        String id = r.st.id();
        r.st.users.put(id, rec("id", id, "username", key, "name", key, "nickname", key, field, key, "password", pwd,
                "gender", type("UNKNOWN", "Unknown"), "profilePhotoUrl", "", "isSms", true, "isCall", false));
        newHome(r.st, id, "My home", ""); // every account has a home: a new one gets its first, as the app expects
        return null;
    }

    /** A home created by the given user, who becomes its creator. */
    private static String newHome(State st, String uid, String name, String imageUrl) {
        String id = st.id();
        st.homes.put(id, rec("id", id, "name", name, "imageUrl", imageUrl, "createDateTime", ApiServer.now(), "sort", st.homes.size()));
        st.members.add(rec("homeId", id, "userId", uid, "role", "CREATOR", "rooms", new ArrayList<>()));
        return id;
    }

    private static Object token(Req r) {
        String grant = r.s("grant_type");
        Map<String, Object> u;
        if ("password".equals(grant)) {
            u = account(r.st, r.s("username"));
            String pwd = r.s("password");
            if (u == null || !pwd.equals(u.get("password"))) throw new Fail(400, "Wrong account or password");
        } else if ("social".equals(grant)) {
            String key = r.s("socialType") + ":" + r.s("socialUid");
            u = r.st.users.values().stream().filter(x -> list(x.get("socials")).contains(key)).findFirst()
                    .orElseThrow(() -> new Fail(400, "This social account is not bound to any user"));
        } else {
            throw new Fail(400, "Unsupported grant_type " + grant);
        }
        return issue(r.st, u);
    }

    private static Map<String, Object> issue(State st, Map<String, Object> u) {
        String token = java.util.UUID.randomUUID().toString();
        st.tokens.put(token, (String) u.get("id"));
        return rec("access_token", token, "token_type", "bearer", "refresh_token", java.util.UUID.randomUUID().toString(),
                "expires_in", 43199, "scope", "all", "user_id", u.get("id"));
    }

    private static Map<String, Object> qr(Req r) {
        Map<String, Object> q = r.st.qrLogins.get(r.s("qrCodeToken"));
        if (q == null) throw new Fail(400, "The QR code has expired");
        return q;
    }

    // ---- access helpers ----

    private static Map<String, Object> membership(State st, String homeId, String uid) {
        for (Map<String, Object> m : st.members) if (m.get("homeId").equals(homeId) && m.get("userId").equals(uid)) return m;
        return null;
    }

    private static Map<String, Object> member(Req r, String homeId) {
        Map<String, Object> m = membership(r.st, homeId, r.uid());
        if (m == null || !r.st.homes.containsKey(homeId)) throw new Fail(404, "Home not found");
        return m;
    }

    private static Map<String, Object> home(Req r, String homeId) {
        member(r, homeId);
        return r.st.homes.get(homeId);
    }

    /** A home the user may change: creator or admin. */
    private static Map<String, Object> manage(Req r, String homeId) {
        if ("MEMBER".equals(member(r, homeId).get("role"))) throw new Fail(400, "Only the creator or an admin can do this");
        return r.st.homes.get(homeId);
    }

    private static Map<String, Object> target(Req r, String homeId) {
        Map<String, Object> m = membership(r.st, homeId, r.s("memberId"));
        if (m == null) throw new Fail(404, "No such member");
        return m;
    }

    private static Map<String, Object> room(Req r, String id) {
        Map<String, Object> room = r.st.rooms.get(id);
        if (room == null) throw new Fail(404, "Room not found");
        member(r, (String) room.get("homeId"));
        return room;
    }

    /** The home of an area id, which names a home or one of its rooms. */
    private static String area(Req r, String area) {
        if (r.st.homes.containsKey(area)) return (String) home(r, area).get("id");
        return (String) room(r, area).get("homeId");
    }

    private static Map<String, Object> rule(Req r, String id) {
        Map<String, Object> rule = r.st.rules.get(id);
        if (rule == null) throw new Fail(404, "Rule not found");
        home(r, (String) rule.get("homeId"));
        return rule;
    }

    /** Devices of a home this user sees: all for creator and admins, permitted rooms and unassigned ones for members. */
    private static List<Map<String, Object>> visible(Req r, String homeId) {
        Map<String, Object> m = member(r, homeId);
        List<?> rooms = (List<?>) m.get("rooms");
        List<Map<String, Object>> out = filter(r.st.devices.values(), d -> homeId.equals(d.get("homeId"))
                && (!"MEMBER".equals(m.get("role")) || homeId.equals(d.get("areaId")) || rooms.contains(d.get("areaId"))));
        out.sort(Comparator.comparingInt((Map<String, Object> d) -> (Integer) d.get("sort")).thenComparing(d -> Long.parseLong((String) d.get("id"))));
        return out;
    }

    private static Map<String, Object> device(Req r, String id) {
        Map<String, Object> d = r.st.devices.get(id);
        if (d == null) throw new Fail(404, "Device not found");
        boolean shared = r.st.shares.stream().anyMatch(s -> id.equals(s.get("deviceId")) && r.uid().equals(s.get("userId")));
        if (!shared && membership(r.st, (String) d.get("homeId"), r.uid()) == null) throw new Fail(404, "Device not found");
        return d;
    }

    private static Map<String, Object> bySn(Req r, String sn) {
        for (Map<String, Object> d : r.st.devices.values()) if (sn.equals(d.get("sn"))) return device(r, (String) d.get("id"));
        throw new Fail(404, "Device not found: " + sn);
    }

    private static Map<String, Object> batch(Req r, java.util.function.Function<Map<String, Object>, Object> f) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String id : list(r.s("ids"))) out.put(id, f.apply(device(r, id)));
        return out;
    }

    private static Map<String, Object> bind(Req r, Map<String, Object> p, String sn, String area) {
        String homeId = area(r, area);
        if (!filter(r.st.devices.values(), d -> sn.equals(d.get("sn"))).isEmpty()) throw new Fail(400, "The device is already bound");
        String gw = r.o("gatewayDeviceId", null);
        if (gw != null) device(r, gw);
        Map<String, Object> d = newDevice(r.st, p, sn, homeId, area, gw, (String) p.get("name"), System.currentTimeMillis());
        if (r.p.containsKey("secondSn")) d.put("secondSn", r.s("secondSn"));
        if ("b".equals(p.get("networkConfig"))) d.put("online", false); // known online only once the app reports it
        return deviceOut(r.st, d);
    }

    // ---- device work ----

    static Map<String, Object> newDevice(State st, Map<String, Object> p, String sn, String homeId, String area, String gw, String name, long t) {
        String id = st.id();
        Map<String, Boolean> alarms = new LinkedHashMap<>();
        for (String a : ((String) p.get("alarmTypes")).split(";")) if (!a.isEmpty()) alarms.put(a.split(":")[0], true);
        Map<String, Object> d = rec("id", id, "name", name, "sn", sn, "productId", p.get("id"), "code", p.get("code"), "homeId", homeId,
                "areaId", area, "gatewayDeviceId", gw, "online", true, "sort", 0, "createDateTime", ApiServer.time(t - 86400000L),
                "props", Seed.props((String) p.get("properties")), "alarmConfig", alarms, "remark", "");
        List<Map<String, Object>> keys = new ArrayList<>();
        int k = 1;
        for (Map<String, Object> f : funcsOut(d)) {
            if (((String) f.get("functionCode")).startsWith("Switch")) {
                String prop = ((String) f.get("functionCode")).replace("Switch", "SwitchState");
                keys.add(rec("id", id + "-" + k, "deviceId", id, "keyNum", String.valueOf(k++), "name", f.get("functionName"), "propertyCode", prop,
                        "functionCode", f.get("functionCode"), "countDownFuncCode", "Cmd-OnWithTimeOff", "countDownPropertyCode", "OnTime", "countDownValue", "0"));
            }
        }
        d.put("switchMapping", keys);
        st.devices.put(id, d);
        return d;
    }

    static Map<String, Object> byCode(State st, String code) {
        return st.devices.values().stream().filter(d -> code.equals(d.get("code"))).findFirst().orElse(null);
    }

    static Map<String, Object> product(State st, Map<String, Object> d) {
        return st.products.get(d.get("productId"));
    }

    /** Runs a function the device's product offers: its data sets the device's properties, as the device would report back. */
    private static Map<String, Object> execute(Req r, Map<String, Object> d, String code, Object data) {
        Map<String, Object> f = funcsOut(d).stream().filter(x -> code.equals(x.get("functionCode"))).findFirst()
                .orElseThrow(() -> new Fail(400, "The device does not support " + code));
        if (!Boolean.TRUE.equals(d.get("online"))) throw new Fail(400, "The device is offline");
        Map<String, Object> values = data instanceof Map ? (Map<String, Object>) data : new LinkedHashMap<>();
        set(r.st, d, reported(d, code, values));
        linkages(r, d, values);
        r.st.events.add(rec("id", r.st.id(), "deviceId", d.get("id"), "eventCode", code, "eventName", f.get("functionName"),
                "createDateTime", ApiServer.now(), "source", r.o("commandSourceUser", ""), "data", values));
        return rec("deviceId", d.get("id"), "commandCode", code, "result", true);
    }

    /** What a curtain, lock or door panel reports back for its commands; other commands report their data as is. */
    private static Map<String, Object> reported(Map<String, Object> d, String code, Map<String, Object> v) {
        switch (code) {
            case "Cmd-dp_1" -> { // a curtain motor told to open or close runs to the end and reports its position (0 open, 100 closed)
                Map<String, Object> out = new LinkedHashMap<>(v);
                if (!"1".equals(str(v.get("dp_1")))) out.put("dp_8", "0".equals(str(v.get("dp_1"))) ? "0" : "100");
                return out;
            }
            case "Cmd-01010301", "Cmd-01010304" -> {
                return rec("password_" + v.get("password_pos"), code.endsWith("1") ? ApiServer.GSON.toJson(v) : "");
            }
            case "Cmd-01010303", "Cmd-01010305" -> {
                return rec("card_" + v.get("card_pos"), code.endsWith("3") ? ApiServer.GSON.toJson(v) : "");
            }
            case "lock_record_upload" -> { // a lock uploads the records it keeps
                return rec("lockRecordList", ApiServer.GSON.toJson(d.getOrDefault("records", List.of())));
            }
            case "EditPerson", "DelPersons", "SearchPersonList", "SearchPerson" -> {
                List<Map<String, Object>> people = (List<Map<String, Object>>) d.computeIfAbsent("people", k -> new ArrayList<>());
                String id = str(v.getOrDefault("custom_id", v.get("customId")));
                if (!code.startsWith("Search")) people.removeIf(p -> Arrays.asList(id.split(",")).contains(p.get("customId")));
                if (code.equals("EditPerson")) people.add(rec("customId", id, "name", v.get("name"), "pic", v.get("picURI"), "RFIDCard", v.get("RFIDCard")));
                if (code.equals("SearchPerson")) return rec(code, ApiServer.GSON.toJson(people.stream().filter(p -> id.equals(p.get("customId"))).findFirst().orElse(null)));
                return code.equals("SearchPersonList") ? rec(code, ApiServer.GSON.toJson(rec("TotalPersonNum", people.size(), "List", people))) : new LinkedHashMap<>();
            }
            default -> {
                return v;
            }
        }
    }

    private static void set(State st, Map<String, Object> d, Map<String, Object> values) {
        Map<String, String> props = (Map<String, String>) d.get("props");
        for (Map.Entry<String, Object> e : values.entrySet()) {
            String v = e.getValue() instanceof String || e.getValue() instanceof Number || e.getValue() instanceof Boolean ? str(e.getValue()) : ApiServer.GSON.toJson(e.getValue());
            props.put(e.getKey(), v);
            st.history.add(rec("id", st.id(), "deviceId", d.get("id"), "propertyCode", e.getKey(), "propertyValue", v, "createDateTime", ApiServer.now()));
        }
    }

    private static List<Map<String, Object>> history(Req r, boolean ascending) {
        String id = (String) device(r, r.s("id")).get("id");
        String code = r.o("propertyCode", null);
        long from = ApiServer.parseTime(r.o("startTime", null), 0), to = ApiServer.parseTime(r.o("endTime", null), Long.MAX_VALUE);
        List<Map<String, Object>> out = filter(r.st.history, h -> id.equals(h.get("deviceId")) && (code == null || code.equals(h.get("propertyCode")))
                && in((String) h.get("createDateTime"), from, to));
        out = out.stream().map(h -> {
            Map<String, Object> m = new LinkedHashMap<>(h);
            m.put("propertyName", h.get("propertyCode"));
            m.put("propertyId", h.get("propertyCode"));
            return m;
        }).collect(Collectors.toList());
        if (!ascending) java.util.Collections.reverse(out);
        return out;
    }

    private static boolean in(String time, long from, long to) {
        long t = ApiServer.parseTime(time, 0);
        return t >= from && t <= to;
    }

    private static double num(Map<String, Object> h) {
        try {
            return Double.parseDouble((String) h.get("propertyValue"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Blood-pressure readings: systolic, diastolic and pulse recorded at the same moment make one reading. */
    private static List<Map<String, Object>> blood(Req r, Map<String, Object> d, long from, long to) {
        Map<String, Map<String, Object>> at = new TreeMap<>();
        for (Map<String, Object> h : r.st.history) {
            if (!d.get("id").equals(h.get("deviceId")) || !in((String) h.get("createDateTime"), from, to)) continue;
            String code = (String) h.get("propertyCode");
            if (!Arrays.asList("systolic", "diastolic", "pulse_rate").contains(code)) continue;
            at.computeIfAbsent((String) h.get("createDateTime"), k -> rec("postTime", k)).put(code, h.get("propertyValue"));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : at.values()) {
            double sys = Double.parseDouble(String.valueOf(m.getOrDefault("systolic", "0")));
            int level = sys >= 140 ? 3 : sys >= 130 ? 2 : 1;
            m.put("level", level);
            m.put("comLevel", level == 1 ? "Normal" : level == 2 ? "Elevated" : "High");
            out.add(m);
        }
        return out;
    }

    private static List<String> days(State st, Map<String, Object> d) {
        return st.history.stream().filter(h -> d.get("id").equals(h.get("deviceId")) && "heartRateValue".equals(h.get("propertyCode")))
                .map(h -> ((String) h.get("createDateTime")).substring(0, 10)).distinct().sorted().collect(Collectors.toList());
    }

    /** A night's report worked out from the radar's breath and heart-rate readings of that day. */
    private static Map<String, Object> report(State st, Map<String, Object> d, String day) {
        Map<String, Object> out = rec("date", day);
        int readings = 0;
        for (String[] k : new String[][]{{"breathValue", "Breathing", "breaths"}, {"heartRateValue", "HeartRate", "heartRates"}}) {
            List<Map<String, Object>> items = new ArrayList<>();
            double sum = 0, max = Double.MIN_VALUE, min = Double.MAX_VALUE;
            for (Map<String, Object> h : st.history) {
                if (!d.get("id").equals(h.get("deviceId")) || !k[0].equals(h.get("propertyCode")) || !((String) h.get("createDateTime")).startsWith(day)) continue;
                double v = num(h);
                sum += v;
                max = Math.max(max, v);
                min = Math.min(min, v);
                items.add(rec("createDateTime", h.get("createDateTime"), "key", ((String) h.get("createDateTime")).substring(11, 16), "value", h.get("propertyValue")));
            }
            readings = items.size();
            String avg = items.isEmpty() ? "0" : String.valueOf(Math.round(sum / items.size()));
            out.put(k[2], items);
            out.put("average" + k[1], avg);
            out.put("highest" + k[1], items.isEmpty() ? "0" : String.valueOf(Math.round(max)));
            out.put("low" + k[1], items.isEmpty() ? "0" : String.valueOf(Math.round(min)));
        }
        out.put("sleepDurationI", readings * 60 / 3);
        out.put("sleepDuration", String.valueOf(readings * 60 / 3));
        out.put("numberOfBedAdmissions", "1");
        out.put("numberOfBedExits", String.valueOf(st.alarms.stream().filter(a -> d.get("id").equals(a.get("deviceId")) && ((String) a.get("createDateTime")).startsWith(day)).count()));
        out.put("sleepScores", String.valueOf(Math.min(100, 40 + readings * 3)));
        return out;
    }

    private static String score(Map<String, Object> report) {
        int s = Integer.parseInt((String) report.get("sleepScores"));
        return s >= 85 ? "EXCELLENT" : s >= 70 ? "GOOD" : s >= 60 ? "FAIR" : "POOR";
    }

    private static String alarmName(State st, Map<String, Object> d, String code) {
        for (String a : ((String) product(st, d).get("alarmTypes")).split(";")) if (a.startsWith(code + ":")) return a.substring(code.length() + 1);
        return code;
    }

    // ---- rules, messages ----

    static String saveRule(State st, Map<String, Object> body, String id) {
        if (id == null) id = st.id();
        body.put("id", id);
        body.put("homeId", str(body.get("homeId")));
        body.putIfAbsent("state", true);
        types(body, "ruleType", "ruleSource", "triggerCond", "actionMode");
        for (Object a : (List<Object>) body.getOrDefault("actionList", new ArrayList<>())) types((Map<String, Object>) a, "actionType", "actionScene");
        for (Object t : (List<Object>) body.getOrDefault("triggerList", new ArrayList<>())) types((Map<String, Object>) t, "triggerType", "triggerScene", "triggerOperator");
        String icon = body.get("iconId") == null ? null : str(body.get("iconId"));
        st.icons.stream().filter(i -> i.get("id").equals(icon)).findFirst().ifPresent(i -> body.put("iconUrl", i.get("imgUrl")));
        st.rules.put(id, body);
        return id;
    }

    /** Runs a rule's actions: device functions with their parameters, and sub-rules. */
    private static int run(Req r, Map<String, Object> rule, int depth) {
        int n = 0;
        for (Map<String, Object> a : (List<Map<String, Object>>) rule.getOrDefault("actionList", new ArrayList<>())) {
            Map<String, Object> sub = r.st.rules.get(str(a.get("subRuleId")));
            if ("SUB_RULE".equals(typeName(a.get("actionType"))) && sub != null && depth < 5) n += run(r, sub, depth + 1);
            if (!"DEVICE".equals(typeName(a.get("actionType")))) continue;
            Map<String, Object> data = new LinkedHashMap<>();
            for (Map<String, Object> p : (List<Map<String, Object>>) a.getOrDefault("modelFunctionParamList", new ArrayList<>())) {
                data.put(str(p.get("modelFunctionParamsKey")), p.get("modelFunctionParamsValue"));
            }
            for (Object id : (List<Object>) a.getOrDefault("deviceIdList", new ArrayList<>())) {
                Map<String, Object> d = r.st.devices.get(str(id));
                if (d == null) continue;
                execute(r, d, str(a.get("modelFunctionKey")), data);
                n++;
            }
        }
        return n;
    }

    /** Runs the enabled linkages of the device's home whose device trigger now holds. */
    private static void linkages(Req r, Map<String, Object> d, Map<String, Object> values) {
        if (r.depth > 5) return;
        r.depth++;
        for (Map<String, Object> rule : new ArrayList<>(r.st.rules.values())) {
            if (!d.get("homeId").equals(rule.get("homeId")) || !"PASSIVE".equals(typeName(rule.get("ruleType"))) || !Boolean.TRUE.equals(rule.get("state"))) continue;
            for (Map<String, Object> t : (List<Map<String, Object>>) rule.getOrDefault("triggerList", new ArrayList<>())) {
                String key = str(t.get("modelPropertyKey"));
                if (list(t.get("deviceIdList")).contains(d.get("id")) && values.containsKey(key) && str(values.get(key)).equals(str(t.get("modelPropertyValue")))) {
                    r.st.ruleLogs.add(rec("id", r.st.id(), "ruleId", rule.get("id"), "ruleName", rule.get("name"), "runTime", ApiServer.now(), "result", true,
                            "actionCount", run(r, rule, 0)));
                    break;
                }
            }
        }
        r.depth--;
    }

    /** The app sends type fields as plain names and reads them back as {name, desc}. */
    private static void types(Map<String, Object> m, String... keys) {
        for (String k : keys) if (m.get(k) instanceof String) m.put(k, type((String) m.get(k), ""));
    }

    private static String typeName(Object t) {
        return t instanceof Map ? String.valueOf(((Map<?, ?>) t).get("name")) : String.valueOf(t);
    }

    private static List<Map<String, Object>> messages(Req r) {
        String homeId = r.o("homeId", null);
        if (homeId != null) home(r, homeId);
        List<Map<String, Object>> out = filter(r.st.messages.values(), m -> r.uid().equals(m.get("userId")) && (homeId == null || homeId.equals(m.get("homeId"))));
        out.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("createDateTime")).reversed());
        return out;
    }

    private static void deleteHome(State st, String homeId) {
        st.homes.remove(homeId);
        st.rooms.values().removeIf(x -> homeId.equals(x.get("homeId")));
        st.members.removeIf(m -> homeId.equals(m.get("homeId")));
        st.rules.values().removeIf(x -> homeId.equals(x.get("homeId")));
        st.messages.values().removeIf(x -> homeId.equals(x.get("homeId")));
        for (Object id : filter(st.devices.values(), d -> homeId.equals(d.get("homeId"))).stream().map(d -> d.get("id")).toArray()) {
            st.devices.remove(id);
            st.shares.removeIf(s -> id.equals(s.get("deviceId")));
        }
    }

    // ---- shapes the app reads ----

    static Map<String, Object> userOut(State st, Map<String, Object> u) {
        Map<String, Object> out = new LinkedHashMap<>(u);
        out.remove("password");
        out.remove("socials");
        List<Map<String, Object>> homes = homes(st, (String) u.get("id"));
        out.put("homeCount", String.valueOf(homes.size()));
        out.put("deviceCount", String.valueOf(st.devices.values().stream().filter(d -> homes.stream().anyMatch(h -> h.get("id").equals(d.get("homeId")))).count()));
        return out;
    }

    private static Map<String, Object> memberOut(State st, Map<String, Object> m) {
        Map<String, Object> out = userOut(st, st.users.get(m.get("userId")));
        String role = (String) m.get("role");
        out.put("role", type(role, role.charAt(0) + role.substring(1).toLowerCase()));
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (Map<String, Object> room : rooms(st, (String) m.get("homeId"))) {
            Map<String, Object> ro = roomOut(st, room);
            ro.put("isSelected", !"MEMBER".equals(role) || ((List<?>) m.get("rooms")).contains(room.get("id")));
            rooms.add(ro);
        }
        out.put("room", rooms);
        return out;
    }

    private static List<Map<String, Object>> homes(State st, String uid) {
        return filter(st.homes.values(), h -> membership(st, (String) h.get("id"), uid) != null);
    }

    private static List<Map<String, Object>> rooms(State st, String homeId) {
        List<Map<String, Object>> out = filter(st.rooms.values(), x -> homeId.equals(x.get("homeId")));
        out.sort(Comparator.comparingInt(x -> (Integer) x.get("sort")));
        return out;
    }

    static Map<String, Object> homeOut(State st, Map<String, Object> h, String uid) {
        Map<String, Object> out = new LinkedHashMap<>(h);
        String id = (String) h.get("id");
        Map<String, Object> m = membership(st, id, uid);
        out.put("type", type("HOME", "Home"));
        out.put("currentRole", m == null ? null : type((String) m.get("role"), ""));
        out.put("roomCount", rooms(st, id).size());
        out.put("deviceCount", filter(st.devices.values(), d -> id.equals(d.get("homeId"))).size());
        out.put("memberCount", filter(st.members, x -> id.equals(x.get("homeId"))).size());
        out.put("isShare", false);
        out.put("forbidden", false);
        return out;
    }

    private static Map<String, Object> roomOut(State st, Map<String, Object> room) {
        Map<String, Object> out = new LinkedHashMap<>(room);
        out.put("parentId", room.get("homeId"));
        out.put("type", type("ROOM", "Room"));
        out.put("deviceCount", filter(st.devices.values(), d -> room.get("id").equals(d.get("areaId"))).size());
        return out;
    }

    private static Map<String, Object> areaOut(State st, Map<String, Object> d) {
        Map<String, Object> room = st.rooms.get(d.get("areaId"));
        if (room != null) return roomOut(st, room);
        Map<String, Object> h = new LinkedHashMap<>(st.homes.get(d.get("homeId")));
        h.put("type", type("HOME", "Home"));
        return h;
    }

    static Map<String, Object> product(Map<String, Object> p) {
        Map<String, Object> out = new LinkedHashMap<>(p);
        out.remove("properties");
        out.remove("functions");
        out.remove("alarmTypes");
        out.put("deviceType", type(Boolean.TRUE.equals(p.get("gateway")) ? "GATEWAY" : "DEVICE", ""));
        out.put("isOfflineCtrl", false);
        return out;
    }

    private static Map<String, Object> deviceOut(State st, Map<String, Object> d) {
        Map<String, Object> p = product(st, d);
        return rec("id", d.get("id"), "name", d.get("name"), "sn", d.get("sn"), "uiCode", d.get("code"), "productCode", d.get("code"),
                "productName", p.get("name"), "deviceCategoryName", p.get("deviceCategoryName"), "imgUrl", p.get("imgUrl"), "online", d.get("online"),
                "deviceType", Boolean.TRUE.equals(p.get("gateway")) ? "GATEWAY" : d.get("gatewayDeviceId") != null ? "SUB" : "DIRECT",
                "area", areaOut(st, d), "basisProperty", propsOut(st, d), "createDateTime", d.get("createDateTime"), "isOfflineCtrl", false,
                "isMoveIn", false, "gatewayDeviceId", d.get("gatewayDeviceId"));
    }

    private static Map<String, Object> detailOut(State st, Map<String, Object> d) {
        Map<String, Object> p = product(st, d);
        Map<String, Object> area = areaOut(st, d);
        // lastOnlineTime is always the moment of the request here, not the time the device was
        // last seen online.
        Map<String, Object> out = rec("id", d.get("id"), "name", d.get("name"), "sn", d.get("sn"), "uiCode", d.get("code"), "area", area,
                "areaName", area.get("name"), "deviceCategoryCode", d.get("code"), "deviceCategoryId", p.get("deviceCategoryId"), "deviceProduct", product(p),
                "deviceProductId", p.get("id"), "gatewayDeviceId", d.get("gatewayDeviceId"), "iotPlatformId", d.get("sn"), "online", d.get("online"),
                "lastOnlineTime", ApiServer.now(), "remark", d.get("remark"), "gateway", Boolean.TRUE.equals(p.get("gateway")),
                "smartSwitchMapping", d.get("switchMapping"));
        Map<String, Object> gw = d.get("gatewayDeviceId") == null ? null : st.devices.get(d.get("gatewayDeviceId"));
        if (gw != null) {
            funcsOut(gw).stream().filter(f -> "remove_device".equals(f.get("functionCode"))).findFirst()
                    .ifPresent(f -> out.put("subDeviceRemove", rec("function", f, "sn", gw.get("sn"))));
        }
        return out;
    }

    static List<Map<String, Object>> propsOut(State st, Map<String, Object> d) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, String> e : ((Map<String, String>) d.get("props")).entrySet()) {
            String v = e.getValue();
            String t = "true".equals(v) || "false".equals(v) ? "BOOL" : v.matches("-?\\d+(\\.\\d+)?") ? "DECIMAL" : "STRING";
            out.add(rec("id", d.get("id") + "-" + e.getKey(), "deviceId", d.get("id"), "propertyId", e.getKey(), "propertyCode", e.getKey(),
                    "propertyName", e.getKey(), "propertyValue", v, "dataType", type(t, t), "createDateTime", d.get("createDateTime"),
                    "optionType", type(option(v), ""), "mapping", ONOFF, "min", "0", "max", e.getKey().equals("installHeight") ? "400" : "100"));
        }
        return out;
    }

    static List<Map<String, Object>> funcsOut(Map<String, Object> d) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, String> props = (Map<String, String>) d.get("props");
        int sort = 0;
        for (String spec : productSpec(d)[5].split(";")) {
            if (spec.isEmpty()) continue;
            String[] f = spec.split(":");
            List<Map<String, Object>> model = new ArrayList<>();
            for (String key : f[2].split("/")) {
                int max = key.equals("ColorTemperature") ? 6500 : 100, min = key.equals("ColorTemperature") ? 2700 : 0;
                String v = props.getOrDefault(key, "");
                model.add(rec("key", key, "name", key, "dataType", "true".equals(v) || "false".equals(v) ? "BOOL" : "STRING", "max", max, "min", min, "isShow", true,
                        "option", option(v), "mapping", ONOFF));
            }
            out.add(rec("id", d.get("productId") + "-" + f[0], "code", f[0], "functionCode", f[0], "name", f[1], "functionName", f[1],
                    "deviceProductId", d.get("productId"), "appIsShow", true, "sort", sort++, "model", ApiServer.GSON.toJson(model),
                    "mapping", "", "dataType", type("STRUCT", ""), "modelType", type("FUNCTION", "")));
        }
        return out;
    }

    /** How the rule editor asks for a value: a switch for true/false, a slider for numbers, else text. */
    private static final String ONOFF = "[{\"On\":true},{\"Off\":false}]";

    private static String option(String v) {
        return "true".equals(v) || "false".equals(v) ? "SWITCH" : v.matches("-?\\d+(\\.\\d+)?") ? "SLIDE" : "INPUT";
    }

    private static String[] productSpec(Map<String, Object> d) {
        for (String s : Seed.PRODUCTS) if (s.startsWith(d.get("code") + "|")) return s.split("\\|", -1);
        throw new Fail(500, "Unknown product " + d.get("code"));
    }

    private static Map<String, Object> feedbackOut(State st, Map<String, Object> f) {
        Map<String, Object> out = new LinkedHashMap<>(f);
        Map<String, Object> d = st.devices.get(f.get("deviceId"));
        Map<String, Object> u = st.users.get(f.get("feedbackUserId"));
        if (d != null) {
            Map<String, Object> p = product(st, d);
            out.putAll(rec("deviceName", d.get("name"), "deviceSn", d.get("sn"), "deviceProductId", p.get("id"), "deviceProductName", p.get("name"),
                    "deviceCategoryId", p.get("deviceCategoryId"), "deviceCategoryName", p.get("deviceCategoryName"), "areaId", d.get("areaId"), "area", areaOut(st, d)));
        }
        if (u != null) out.putAll(rec("userName", u.get("name"), "phoneNumber", u.get("phoneNumber")));
        return out;
    }

    // ---- small helpers ----

    private static <T> List<T> filter(Collection<T> items, Predicate<T> p) {
        return items.stream().filter(p).collect(Collectors.toList());
    }

    /** A list the app sent as a JSON array or as comma-separated text. */
    static List<String> list(Object v) {
        List<String> out = new ArrayList<>();
        if (v instanceof List) for (Object o : (List<?>) v) out.add(str(o));
        else if (v != null) for (String s : str(v).replaceAll("[\\[\\] ]", "").split(",")) if (!s.isEmpty()) out.add(s);
        return out;
    }

    private static Map<String, Object> sortMap(Req r) {
        Object s = r.p.get("sort");
        if (!(s instanceof Map) || ((Map<?, ?>) s).isEmpty()) throw new Fail(400, "sort is required");
        return (Map<String, Object>) s;
    }

    private static String code() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) sb.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(RANDOM.nextInt(32)));
        return sb.toString();
    }

    /** A QR code image holding {codeType, shareCode}, kept as an uploaded file; answers its URL. */
    private static String qr(Req r, String codeType, String code) {
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(
                    ApiServer.GSON.toJson(rec("codeType", codeType, "shareCode", code)), com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) img.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            byte[] bytes = png(img);
            String id = r.st.id();
            r.st.fileBytes.put(id, bytes);
            r.st.files.put(id, rec("id", id, "name", "qr-" + code + ".png", "size", bytes.length));
            return fileUrl(r, id);
        } catch (com.google.zxing.WriterException e) {
            throw new Fail(500, e.getMessage());
        }
    }

    /** The image as a PNG file's bytes. */
    static byte[] png(java.awt.image.BufferedImage img) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new Fail(500, e.getMessage());
        }
        return out.toByteArray();
    }

    private static String fileUrl(Req r, String id) {
        if (!r.st.files.containsKey(id)) throw new Fail(404, "No such file " + id);
        return "http://127.0.0.1:" + r.port + FILE_PATH + id;
    }

    private Routes() {
    }
}
