/** Stand-in for the app's API server: community notices (社区公告) and property notices (物业通知). */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class NoticeApi {

    static final String COMMUNITY = "community";
    static final String PROPERTY = "property";

    private final ServerState s;

    NoticeApi(ServerState s) {
        this.s = s;
    }

    void register(Router r) {
        r.post("notice/communityMessagetype", q -> types(COMMUNITY));
        r.post("notice/propertyMessagetype", q -> types(PROPERTY));
        r.post("notice/selectNoticeList", this::communityList);
        r.post("notice/selectPropertyList", this::propertyList);
    }

    /** [CAEntity id, name]. */
    private Object types(String scope) {
        List<Object> list = new ArrayList<>();
        for (Records.NoticeType t : s.noticeTypes) {
            if (scope.equals(t.scope)) {
                list.add(Util.obj("id", t.id, "name", t.name));
            }
        }
        return list;
    }

    /** {org_code, type, sort, rows} → AnnouncementEntity {list}. */
    private Object communityList(Request q) {
        Records.Village village = s.villageByCode(q.get("org_code"));
        return page(q, village == null ? "" : village.id, COMMUNITY);
    }

    /** {villageid, type, sort, rows} → AnnouncementEntity {list}. */
    private Object propertyList(Request q) {
        return page(q, q.get("villageid"), PROPERTY);
    }

    private Object page(Request q, String villageid, String scope) {
        List<Object> list = new ArrayList<>();
        for (Records.Notice n : Util.page(select(s, scope, villageid, q.get("type"), q.get("sort")), q.page())) {
            list.add(Util.obj("id", n.id, "title", n.title, "typename", typeName(s, n.type),
                    "create_time", n.create_time, "imgpath", q.url(n.imgpath), "content", n.content));
        }
        return Util.obj("list", list);
    }

    /** Notices of a scope and community, of one type ("" = all), by time ("asc", else newest first). */
    static List<Records.Notice> select(ServerState s, String scope, String villageid, String type, String sort) {
        List<Records.Notice> list = new ArrayList<>();
        for (Records.Notice n : s.notices) {
            if (scope.equals(n.scope) && n.villageid.equals(villageid)
                    && (Util.isEmpty(type) || type.equals(n.type))) {
                list.add(n);
            }
        }
        Comparator<Records.Notice> byTime = Comparator.comparing(n -> n.create_time);
        list.sort("asc".equalsIgnoreCase(sort) ? byTime : byTime.reversed());
        return list;
    }

    static String typeName(ServerState s, String typeId) {
        for (Records.NoticeType t : s.noticeTypes) {
            if (t.id.equals(typeId)) {
                return t.name;
            }
        }
        return "";
    }
}
