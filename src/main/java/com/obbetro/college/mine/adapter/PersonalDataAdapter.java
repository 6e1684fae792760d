/*
 * Binds personal data rows from the inherited list and switches them between read mode and edit
 * mode. setEditState stores the mode and rebinds all rows. On each bind, a content row either
 * takes typing, or shows an arrow and reports taps by position, or stays inert. Typed text goes
 * straight into the row's PersonalDataContentUIModel, so edits are read back from the models.
 */
package com.obbetro.college.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obbetro.college.R;
import com.obbetro.college.mine.uimodel.PersonalDataContentUIModel;
import com.obbetro.college.mine.uimodel.PersonalDataTitlleUIModel;
import com.obbetro.college.mine.viewholder.PersonalDataContentViewHolder;
import com.obbetro.college.mine.viewholder.PersonalDataTitlleViewHolder;
import com.gartavio.gartavio_uikit.adapter.RecyclerBaseAdapter;

/**
 * Personal data list: section titles (type 0) and label/value rows (type 1). In the edit state a
 * row whose model isEdit() opens a picker through OnSelectClickListener, and the other rows take
 * typing straight into their model. The masked mobile row stays read-only; the number is changed
 * on the bind phone screen.
 */
public class PersonalDataAdapter extends RecyclerBaseAdapter {
    /**
     * Any view type other than 0 is built and bound as a content row.
     */
    public static final int PERSONAL_DATA_TITLLE = 0;

    private Context mContext;
    /**
     * false at start, so every row is read-only until setEditState(true).
     */
    private boolean editState = false;
    private OnSelectClickListener onSelectClickListener;

    public interface OnSelectClickListener {
        void onSelectClickListener(int position);
    }

    public PersonalDataAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    public void setEditState(boolean editState) {
        this.editState = editState;
        notifyDataSetChanged();
    }

    @Override
    public void bindOnViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == PERSONAL_DATA_TITLLE) {
            ((PersonalDataTitlleViewHolder) holder).getTvTitlle().setText(((PersonalDataTitlleUIModel) getData().get(position)).getTitle());
            return;
        }
        final PersonalDataContentUIModel model = (PersonalDataContentUIModel) getData().get(position);
        PersonalDataContentViewHolder contentViewHolder = (PersonalDataContentViewHolder) holder;
        contentViewHolder.getTvName().setText(model.getName());
        EditText etContent = contentViewHolder.getEtContent();
        // The holder is reused, so the watcher of the row bound before is removed before the text
        // is set; otherwise setText would write into that row's model.
        TextWatcher oldWatcher = (TextWatcher) etContent.getTag();
        if (oldWatcher != null) {
            etContent.removeTextChangedListener(oldWatcher);
        }
        etContent.setText(model.getContent());

        // Typing is allowed only in edit state, on a row that is neither a picker nor named 手机号.
        // For example, in edit state a 手机号 row with isEdit false stays read-only and shows no
        // arrow.
        boolean typing = editState && !model.isEdit() && !TextUtils.equals("手机号", model.getName());
        // Read-only and picker rows cannot take focus, so tapping them never brings up the
        // keyboard.
        etContent.setFocusable(typing);
        etContent.setFocusableInTouchMode(typing);
        etContent.setCursorVisible(typing);
        Drawable drawableRight = null;
        if (editState && model.isEdit()) {
            // 展示箭头，点击选择
            drawableRight = mContext.getResources().getDrawable(R.mipmap.icon_next);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            // position is captured at bind time, and the listener receives it to find the row.
            etContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectClickListener != null) {
                        onSelectClickListener.onSelectClickListener(position);
                    }
                }
            });
        } else {
            // setOnClickListener makes a view clickable even with a null listener, so
            // setClickable(false) must come after it to keep a recycled picker row inert.
            etContent.setOnClickListener(null);
            etContent.setClickable(false);
        }
        etContent.setCompoundDrawables(null, null, drawableRight, null);
        // The watcher is added only after setText, so loading the content does not write it back
        // into the model.
        if (typing) {
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    model.setContent(s.toString());
                }
            };
            etContent.addTextChangedListener(watcher);
            // Stored in the tag so the next bind of this holder can find the watcher and remove
            // it.
            etContent.setTag(watcher);
        } else {
            // Cleared so that a later bind finds no watcher to remove.
            etContent.setTag(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == PERSONAL_DATA_TITLLE) {
            return new PersonalDataTitlleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_personal_data_title, parent, false));
        }
        return new PersonalDataContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_personal_data_content, parent, false));
    }
}
