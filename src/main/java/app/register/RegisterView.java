package app.register;

import app.api.ResponseHandler;
import app.dialog.DialogHelper;
import app.dispatch.TrackerEvent;
import app.network.RetrofitCallHelper;
import app.support.AppUtils;

import apiclient.ApiClientFactory;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.common.UI.OheyaButton;
import jp.co.dalriren.OheyaPlusApp.common.model.MemberRegistGetContractResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.MemberRegistRegistResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;

import session.UserSession;

/**
 * 会員登録情報確認画面のフラグメント。
 *
 * Shows what the member form stored in UserSession. 登録 sends memberRegist/regist.json; its reply
 * goes to TrackerEvent kind 4 with a RegisterPresenter holding this view. 戻る returns to the form.
 * The form has no hint fields, so the hint and the other items are sent from the form's choices:
 * passwd_hint = the first spinner's code, passwd_hint_ans = the kana, coming_trigger = the second
 * spinner's code, decided[] = the 1-based numbers of the ticked interests, live_plan = the third
 * spinner's code.
 */
public final class RegisterView extends Fragment implements RegisterContract, View.OnClickListener {

    /** The InputMemberConfirmActivity; TrackerEvent kind 4 starts the completion screen from it. */
    public Object activity;

    @Override
    public String text(int resId) {
        return getString(resId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 再生成時は activity が設定されないため、ホストのアクティビティを使う
        if (this.activity == null) {
            this.activity = requireActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_member_confirm, container, false);
        UserSession session = UserSession.getInstance();
        MemberRegistGetContractResponse.Target target = session.target;
        ((TextView) root.findViewById(R.id.txt_confirm_target)).setText(target == null ? "" : target.name);
        ((TextView) root.findViewById(R.id.txt_confirm_mail)).setText(session.mailAddress);
        ((TextView) root.findViewById(R.id.txt_confirm_first)).setText(label(session.firstSelection));
        ((TextView) root.findViewById(R.id.txt_confirm_kana)).setText(session.kana);
        ((TextView) root.findViewById(R.id.txt_confirm_second)).setText(label(session.secondSelection));
        StringBuilder interests = new StringBuilder();
        for (Integer number : decided(session)) {
            if (interests.length() > 0) {
                interests.append("、");
            }
            interests.append(getString(R.string.confirm_interest_item, number));
        }
        ((TextView) root.findViewById(R.id.txt_confirm_interest)).setText(interests.toString());
        ((TextView) root.findViewById(R.id.txt_confirm_third)).setText(label(session.thirdSelection));
        ((OheyaButton) root.findViewById(R.id.btn_regist)).setOnClickListener(this);
        ((OheyaButton) root.findViewById(R.id.btn_back)).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            // 入力画面へ戻る
            ((Activity) this.activity).finish();
            return;
        }
        regist();
    }

    /** 登録: sends the stored entries; the overlay stays up until TrackerEvent kind 4 handles the reply. */
    public void regist() {
        UserSession session = UserSession.getInstance();
        MemberRegistGetContractResponse.Target target = session.target;
        if (target == null) {
            // 対象が未取得（契約情報の取得に失敗した）まま来た場合
            DialogHelper.showError();
            return;
        }
        AppUtils.showSplashDialog();
        Call<ResponseBody> call = ApiClientFactory.getInstance().getService().regist(
                session.smsSpecificId, session.authNumber, session.phoneNumber,
                target.target_id, target.contract_id, session.mailAddress, session.password,
                code(session.firstSelection), session.kana, String.valueOf(code(session.secondSelection)),
                decided(session), code(session.thirdSelection));
        new RetrofitCallHelper(3).enqueue(call, MemberRegistRegistResponse.class, new ResponseHandler(new TrackerEvent(4, new RegisterPresenter(this)), 5));
    }

    /** 1-based numbers of the ticked interest boxes. */
    private static List<Integer> decided(UserSession session) {
        List<Integer> numbers = new ArrayList<>();
        List<Boolean> selections = session.interestSelections;
        for (int i = 0; i < selections.size(); i++) {
            if (Boolean.TRUE.equals(selections.get(i))) {
                numbers.add(i + 1);
            }
        }
        return numbers;
    }

    private static int code(Pair selection) {
        return ((Integer) selection.first).intValue();
    }

    private static String label(Pair selection) {
        return selection.second.toString();
    }
}
