package session;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.dalriren.OheyaPlusApp.common.model.MemberRegistGetContractResponse;

/**
 * 会員登録フローの入力内容（SMS認証結果・会員情報入力）を画面間で保持する。
 */
public final class UserSession {
    private static UserSession instance;

    // SMS認証
    public String smsSpecificId = "";
    public int authNumber = 0;
    public String phoneNumber = "";

    // 会員情報入力
    public MemberRegistGetContractResponse.Target target;
    public int targetIndex = 0;
    public String mailAddress = "";
    public String password = "";
    public Pair<Integer, String> firstSelection = new Pair<>(0, "");
    public Pair<Integer, String> secondSelection = new Pair<>(0, "");
    public Pair<Integer, String> thirdSelection = new Pair<>(0, "");
    public String kana = "";
    public List<Boolean> interestSelections = new ArrayList<>(Collections.nCopies(11, Boolean.FALSE));

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * 会員情報入力の内容を初期化する（SMS認証の結果 smsSpecificId / authNumber / phoneNumber は残す）。
     */
    public void clear() {
        this.target = null;
        this.targetIndex = 0;
        this.mailAddress = "";
        this.password = "";
        this.firstSelection = new Pair<>(0, "");
        this.secondSelection = new Pair<>(0, "");
        this.thirdSelection = new Pair<>(0, "");
        this.kana = "";
        this.interestSelections = new ArrayList<>(Collections.nCopies(11, Boolean.FALSE));
    }
}
