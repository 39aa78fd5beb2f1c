package adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter over (code, label) pairs read by TaskUtils.readResourcePairs: each row shows the
 * label, the code stays with the item. Code 0 is the "not selected" entry.
 */
public final class PairSpinnerAdapter extends ArrayAdapter<Pair<Integer, String>> {

    public PairSpinnerAdapter(Context context, List<Pair<Integer, String>> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return label(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return label(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * Position of the first item whose code equals code; 0 (the first item) when none does.
     */
    public int positionOf(int code) {
        for (int i = 0; i < getCount(); i++) {
            Integer itemCode = getItem(i).first;
            if (itemCode != null && itemCode.intValue() == code) {
                return i;
            }
        }
        return 0;
    }

    private View label(View view, int position) {
        ((TextView) view).setText(getItem(position).second);
        return view;
    }
}
