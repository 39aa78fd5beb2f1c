package app.worker;

import app.registphone.RegistButtonClickListener;
import app.registphone.RegistPhoneNumberFragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.common.UI.OheyaButton;
import jp.co.dalriren.OheyaPlusApp.common.UI.OheyaEditText;

/**
 * Views of the phone number screen (fragment_regist_phone_number), looked up once. Each button gets
 * a RegistButtonClickListener whose action code picks its branch: 0 next, 1 agree checkbox,
 * 2 close, 3 temporary registration, 4 forgotten password, 5 forgotten ID.
 */
public final class RegistViewHolder {
    public final RegistPhoneNumberFragment fragment;
    public final OheyaEditText editText;
    public final TextView errorText;
    public final CheckBox agreeCheckBox;
    public final OheyaButton nextButton;

    public RegistViewHolder(RegistPhoneNumberFragment fragment, View root) {
        this.fragment = fragment;
        editText = root.findViewById(R.id.edittext_phone_number);
        errorText = root.findViewById(R.id.txt_phone_number_error);
        agreeCheckBox = root.findViewById(R.id.cbx_agree);
        nextButton = root.findViewById(R.id.btn_next);
        // These action codes must match the switch in RegistButtonClickListener.
        nextButton.setOnClickListener(new RegistButtonClickListener(this, 0));
        agreeCheckBox.setOnClickListener(new RegistButtonClickListener(this, 1));
        ((OheyaButton) root.findViewById(R.id.btn_close)).setOnClickListener(new RegistButtonClickListener(this, 2));
        ((OheyaButton) root.findViewById(R.id.btn_temp_regist)).setOnClickListener(new RegistButtonClickListener(this, 3));
        ((OheyaButton) root.findViewById(R.id.btn_forget_password)).setOnClickListener(new RegistButtonClickListener(this, 4));
        ((OheyaButton) root.findViewById(R.id.btn_forget_id)).setOnClickListener(new RegistButtonClickListener(this, 5));
    }
}
