/**
 * Stand-in for the app's API server: everything it knows, in memory — loaded from seed.json and
 * changed by requests. Tests may read and change the public members (e.g. an order's paid flag, which no
 * endpoint does); endpoints run under this object's lock, so take it when changing state from a
 * test thread while the app is talking to the server.
 */
package stubserver;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class ServerState {

    /** SMS purposes, as iuser/iCheck's "type": "1" register, "2" password recovery. */
    public static final String PURPOSE_REGISTER = "1";
    public static final String PURPOSE_RECOVERY = "2";

    // seed data (requests may add to some lists, e.g. residents)
    public final Records.WeChat wechat;
    public final Records.AppVersion appVersion;
    public final List<Records.Province> province;
    public final List<Records.Village> villages;
    public final List<Records.Resident> residents;
    public final List<Records.Door> doors;
    public final List<Records.Advert> adverts;
    public final List<Records.AppButton> appButtons;
    public final List<Records.NoticeType> noticeTypes;
    public final List<Records.Notice> notices;
    public final List<Records.CodeName> housekeeperTypes;
    public final List<Records.Housekeeper> housekeepers;
    public final List<Records.RepairCategory> repairCategories;
    public final List<Records.PayType> payTypes;
    public final List<Records.PayNotice> payNotices;
    public final List<Records.CodeName> inviteTypes;
    public final List<Records.CodeName> feedbackTypes;
    public final List<Records.AdSpace> adSpaces;
    public final List<Records.Product> products;

    // what requests leave behind (oldest first)
    public final List<Records.DoorEvent> doorEvents = new ArrayList<>();
    public final List<Records.TempPassword> passwords = new ArrayList<>();
    public final List<Records.Invitation> invitations = new ArrayList<>();
    public final List<Records.Repair> repairs = new ArrayList<>();
    public final List<Records.Temperature> temperatures = new ArrayList<>();
    public final List<Records.Feedback> feedbacks = new ArrayList<>();
    public final List<Records.Order> orders = new ArrayList<>();
    public final List<Records.AdOrder> adOrders = new ArrayList<>();
    public final List<Records.Upload> uploads = new ArrayList<>();
    /** Advert id → clicks and impressions counted by iappbutton/tally and advert/tally. */
    public final Map<String, Integer> adClicks = new HashMap<>();
    /** staffid + "|" + org_code → community score ("0".."10"). */
    public final Map<String, String> scores = new HashMap<>();
    /** Login token → staffid. */
    public final Map<String, String> tokens = new HashMap<>();
    /** phone + "|" + purpose → the SMS code waiting to be checked. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** phone → the last SMS code made for it (any purpose). */
    public final Map<String, String> lastCodes = new LinkedHashMap<>();
    /** WeChat sign-in code → unionid handed out for it. */
    public final Map<String, String> unionids = new HashMap<>();

    private final AtomicLong ids = new AtomicLong(100000);

    ServerState(Seed seed) {
        wechat = seed.wechat;
        appVersion = seed.appVersion != null ? seed.appVersion : new Records.AppVersion();
        province = seed.province;
        villages = seed.villages;
        residents = seed.residents;
        doors = seed.doors;
        adverts = seed.adverts;
        appButtons = seed.appButtons;
        noticeTypes = seed.noticeTypes;
        notices = seed.notices;
        housekeeperTypes = seed.housekeeperTypes;
        housekeepers = seed.housekeepers;
        repairCategories = seed.repairCategories;
        repairs.addAll(seed.repairs);
        payTypes = seed.payTypes;
        payNotices = seed.payNotices;
        inviteTypes = seed.inviteTypes;
        feedbackTypes = seed.feedbackTypes;
        adSpaces = seed.adSpaces;
        products = seed.products;
        for (Records.Village v : villages) {
            for (Records.Building b : v.buildings) {
                b.village = v;
                for (Records.Unit u : b.units) {
                    u.building = b;
                    for (Records.Room r : u.rooms) {
                        r.unit = u;
                    }
                }
            }
        }
    }

    /** A fresh numeric id (numbers above every seed id). */
    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    // ---- SMS codes and tokens -------------------------------------------------------------

    /** Makes and keeps a random 6-digit code for the phone and purpose, and prints it (the "SMS"). */
    public synchronized String newCode(String phone, String purpose) {
        String code = Util.digits(6);
        smsCodes.put(phone + "|" + purpose, code);
        lastCodes.put(phone, code);
        System.out.println("[SMS] " + phone + " 验证码: " + code);
        return code;
    }

    /** The last SMS code sent to the phone, or null. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** Checks and uses up the code for the phone and purpose. */
    synchronized boolean useCode(String phone, String purpose, String code) {
        String key = phone + "|" + purpose;
        if (code.isEmpty() || !code.equals(smsCodes.get(key))) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    public synchronized String newToken(Records.Resident resident) {
        String token = Util.hex(16);
        tokens.put(token, resident.id);
        return token;
    }

    public synchronized Records.Resident residentByToken(String token) {
        String staffid = tokens.get(token);
        return staffid == null ? null : resident(staffid);
    }

    /** Forgets every token of the resident (its next request answers 886, login expired). */
    public synchronized void expireTokens(String staffid) {
        tokens.values().removeIf(staffid::equals);
    }

    // ---- look-ups ------------------------------------------------------------------------

    public synchronized Records.Resident resident(String id) {
        for (Records.Resident r : residents) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }

    public synchronized Records.Resident residentByMobile(String mobile) {
        for (Records.Resident r : residents) {
            if (r.mobile.equals(mobile)) {
                return r;
            }
        }
        return null;
    }

    public synchronized Records.Resident residentByIdcard(String idcard) {
        for (Records.Resident r : residents) {
            if (r.idcard.equalsIgnoreCase(idcard)) {
                return r;
            }
        }
        return null;
    }

    /** Residents with an approved binding to the room. */
    public synchronized List<Records.Resident> residentsOfRoom(String roomId) {
        List<Records.Resident> list = new ArrayList<>();
        for (Records.Resident r : residents) {
            Records.Residence residence = r.residenceOfRoom(roomId);
            if (residence != null && "0".equals(residence.flag)) {
                list.add(r);
            }
        }
        return list;
    }

    public synchronized Records.Village village(String id) {
        for (Records.Village v : villages) {
            if (v.id.equals(id)) {
                return v;
            }
        }
        return null;
    }

    public synchronized Records.Village villageByCode(String code) {
        for (Records.Village v : villages) {
            if (v.code.equals(code)) {
                return v;
            }
        }
        return null;
    }

    public synchronized Records.Room room(String id) {
        for (Records.Village v : villages) {
            for (Records.Building b : v.buildings) {
                for (Records.Unit u : b.units) {
                    for (Records.Room r : u.rooms) {
                        if (r.id.equals(id)) {
                            return r;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** "省市区" of a community, e.g. "广东省深圳市南山区". */
    public synchronized String region(Records.Village village) {
        for (Records.Province p : province) {
            for (Records.City c : p.city) {
                for (Records.District d : c.district) {
                    if (d.code.equals(village.district)) {
                        return p.name + c.name + d.name;
                    }
                }
            }
        }
        return "";
    }

    public synchronized Records.Door door(String sandevid) {
        for (Records.Door d : doors) {
            if (d.sandevid.equals(sandevid)) {
                return d;
            }
        }
        return null;
    }

    public synchronized Records.Order order(String id) {
        for (Records.Order o : orders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    public synchronized Records.PayType payType(String id) {
        for (Records.PayType t : payTypes) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    /** Ages a temporary password, e.g. to test an expired one. */
    public synchronized void setPasswordExpiry(String temporarySingle, LocalDateTime expiresAt) {
        for (Records.TempPassword p : passwords) {
            if (p.id.equals(temporarySingle)) {
                p.expiresAt = expiresAt;
            }
        }
    }
}
