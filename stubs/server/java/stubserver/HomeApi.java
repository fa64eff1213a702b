/**
 * Stand-in for the app's API server: the home page (adverts, function buttons, newest notices), the
 * unlock page banners, advert click counting and the app version check.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class HomeApi {

    private final ServerState s;

    HomeApi(ServerState s) {
        this.s = s;
    }

    void register(Router r) {
        r.post("iappbutton/homePage", this::homePage);
        r.post("iappbutton/unlockingBanner", this::unlockingBanner);
        r.post("iappbutton/tally", this::tally);
        r.postOpen("appVersion/vno", this::version);
    }

    /** {villageid, staffid} → HomePageEntity. */
    private Object homePage(Request q) {
        String villageid = q.get("villageid");
        Records.Village village = s.village(villageid);
        List<Object> buttons = new ArrayList<>();
        List<Records.AppButton> sorted = new ArrayList<>(s.appButtons);
        sorted.sort(Comparator.comparingLong(b -> Util.num(b.sort)));
        for (Records.AppButton b : sorted) {
            buttons.add(Util.obj("sort", b.sort, "belonggroup", b.belonggroup, "name", b.name,
                    "type", b.type, "url", q.url(b.url), "imgpath", q.url(b.imgpath)));
        }
        return Util.obj(
                "appButton", buttons,
                "headerLeftadvert", smallAdverts(q, "left", villageid),
                "headerRightadvert", smallAdverts(q, "right", villageid),
                "headeradvert", fullAdverts(q, "header", villageid, village),
                "homePageNotice", newestNotices(village, 2),
                "topadvert", fullAdverts(q, "top", villageid, village),
                "bottomadvert", fullAdverts(q, "bottom", villageid, village));
    }

    /** {villageid, staffid} → [KeyBannerEntity] of the unlock page. */
    private Object unlockingBanner(Request q) {
        String villageid = q.get("villageid");
        List<Object> list = new ArrayList<>();
        for (Records.Advert a : active("door", villageid)) {
            Map<String, Object> m = advertFields(q, a, s.village(villageid));
            m.put("duration", (int) Util.num(a.duration));
            m.put("pointnum", clicks(a.id));
            m.put("create_by", 0L);
            list.add(m);
        }
        return list;
    }

    /** {id} → counts one click on the advert; the reply is the new count. */
    private Object tally(Request q) {
        String id = q.require("id", "广告不存在");
        s.adClicks.merge(id, 1, Integer::sum);
        return String.valueOf(clicks(id));
    }

    /** {identifier} → [UpDataEntity]; tests raise vno through state to offer an update. */
    private Object version(Request q) {
        Records.AppVersion v = s.appVersion;
        return Collections.singletonList(Util.obj("vno", v.vno, "url", q.url(v.url), "status", v.status));
    }

    private List<Object> smallAdverts(Request q, String place, String villageid) {
        List<Object> list = new ArrayList<>();
        for (Records.Advert a : active(place, villageid)) {
            list.add(Util.obj("filetype", a.filetype, "path", q.url(a.path), "duration", a.duration,
                    "url", q.url(a.url)));
        }
        return list;
    }

    private List<Object> fullAdverts(Request q, String place, String villageid, Records.Village village) {
        List<Object> list = new ArrayList<>();
        for (Records.Advert a : active(place, villageid)) {
            Map<String, Object> m = advertFields(q, a, village);
            m.put("duration", a.duration);
            m.put("pointnum", String.valueOf(clicks(a.id)));
            m.put("create_by", "");
            list.add(m);
        }
        return list;
    }

    private Map<String, Object> advertFields(Request q, Records.Advert a, Records.Village village) {
        return Util.obj(
                "id", a.id, "sanadvertid", a.id, "name", a.name, "type", "0", "flag", "0",
                "filetype", a.filetype, "path", q.url(a.path), "url", q.url(a.url),
                "villageid", a.villageid, "org_code", village == null ? "" : village.code,
                "begintime", a.begintime, "endtime", a.endtime, "canal", "app", "price", "",
                "create_time", a.create_time);
    }

    /** Adverts of a place shown now in the community (an advert with no village shows everywhere). */
    private List<Records.Advert> active(String place, String villageid) {
        String now = Util.now();
        List<Records.Advert> list = new ArrayList<>();
        for (Records.Advert a : s.adverts) {
            boolean here = Util.isEmpty(a.villageid) || a.villageid.equals(villageid);
            if (place.equals(a.place) && here && Util.inRange(now, a.begintime, a.endtime)) {
                list.add(a);
            }
        }
        return list;
    }

    private int clicks(String advertId) {
        return s.adClicks.getOrDefault(advertId, 0);
    }

    /** The community's newest community notices, as HomePageNoticeBean. */
    private List<Object> newestNotices(Records.Village village, int count) {
        List<Object> list = new ArrayList<>();
        if (village == null) {
            return list;
        }
        for (Records.Notice n : NoticeApi.select(s, "community", village.id, "", "desc")) {
            if (list.size() == count) {
                break;
            }
            list.add(Util.obj("id", n.id, "title", n.title, "content", n.content, "istop", n.istop,
                    "typename", NoticeApi.typeName(s, n.type), "uname", n.uname,
                    "villagename", village.name, "create_time", n.create_time));
        }
        return list;
    }
}
