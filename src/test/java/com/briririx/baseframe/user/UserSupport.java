package com.briririx.baseframe.user;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.briririx.baseframe.AppTestCase;
import com.briririx.baseframe.R;
import com.briririx.baseframe.ui.activity.main.Fragment4;
import com.briririx.baseframe.ui.activity.main.NewMainActivity;

import java.util.stream.Collectors;

import stubserver.Records;
import stubserver.ServerState;

/** Helpers of the user-area tests: own residents (tests change them), the Me tab, shown texts. */
abstract class UserSupport extends AppTestCase {

    /** A new resident (password 123456) bound and approved in each given room, the first one current. */
    static Records.Resident newResident(String... roomIds) {
        ServerState s = server().state();
        synchronized (s) {
            Records.Resident r = new Records.Resident();
            r.id = s.nextId();
            r.mobile = "137" + String.format("%08d", Long.parseLong(r.id));
            r.password = "123456";
            r.name = "测试" + r.id;
            r.idcard = "4403051990" + String.format("%08d", Long.parseLong(r.id));
            r.create_time = "2024-06-01 08:00:00";
            for (String roomId : roomIds) {
                Records.Residence b = new Records.Residence();
                b.id = s.nextId();
                b.roomid = roomId;
                r.residences.add(b);
            }
            r.currentRoomId = roomIds.length > 0 ? roomIds[0] : "";
            s.residents.add(r);
            return r;
        }
    }

    static Records.Resident loginNew(String... roomIds) {
        Records.Resident r = newResident(roomIds);
        loginAs(r.mobile, r.password);
        return r;
    }

    /** Opens the Me tab (tab 4, 我的) of the main screen. */
    static Fragment4 openMeTab(NewMainActivity main) {
        tap(main.findViewById(R.id.bottomBar), "我的");
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment4 && !f.isHidden()) {
                return (Fragment4) f;
            }
        }
        throw new AssertionError("the Me tab is not shown");
    }

    /** Every visible non-empty text under the view, e.g. "[a][b]". */
    static String bracketed(View v) {
        return texts(v).stream().filter(t -> !t.isEmpty()).map(t -> "[" + t + "]").collect(Collectors.joining());
    }
}
