/*
 * Shows a list of items in a dialog with an optional title and optional positive and negative
 * buttons, and reports the tapped row. Callers chain the setters to fill fields and then show the
 * fragment. onCreateView reads those fields once to build the layout and a private adapter over a
 * copy of the items. Tapping a row passes the position, the item's toString and the item itself to
 * the selection listener, then dismisses the dialog. The negative button also dismisses, but the
 * positive button does not, and onDestroy drops every listener reference.
 */
package com.lorlebex.pixometer.ui.listdialog.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.databinding.FragmentListdialogBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Configuration lives only in fields, not in arguments or saved state. A fragment recreated by the
 * system starts without items, listeners or texts. Set the items before the view is created,
 * because a null list shows no rows.
 */
public class ListDialogFragment<T extends ListDialogFragment.ListDialogItem> extends DialogFragment {

    /**
     * Contract for each row: the title is required. A null icon hides the icon view, and a null
     * color means the theme's text color is used.
     */
    public interface ListDialogItem {

        String getItemTitle();

        default Integer getItemIcon() {
            return null;
        }

        default Integer getItemColor() {
            return null;
        }
    }

    /**
     * position is the row index, and selection is the item's toString, which need not match
     * getItemTitle.
     */
    public interface OnListItemSelectedListener<T> {

        void onListItemSelected(final int position, final String selection, final T item);

    }

    /**
     * Held as given and not copied. The adapter copies it, and row clicks look items up here by
     * position.
     */
    private List<T> listItems;

    private OnClickListener positiveBtnClickListener;
    private String positiveBtnText;

    private OnClickListener negativeBtnClickListener;
    private String negativeBtnText;

    private String title;

    private OnCancelListener onCancelListener;

    private OnListItemSelectedListener<T> itemSelectedListener;

    public ListDialogFragment<T> setListItems(List<T> items) {
        this.listItems = items;
        return this;
    }

    public ListDialogFragment<T> setTitle(@NonNull Context context, @StringRes int resId) {
        setTitle(context.getString(resId));
        return this;
    }

    public ListDialogFragment<T> setTitle(@NonNull String title) {
        this.title = title;
        return this;
    }

    public ListDialogFragment<T> setNegativeButton(@NonNull Context context, @StringRes int resId, OnClickListener listener) {
        setNegativeButton(context.getString(resId), listener);
        return this;
    }

    public ListDialogFragment<T> setNegativeButton(@NonNull String text, OnClickListener listener) {
        this.negativeBtnText = text;
        this.negativeBtnClickListener = listener;
        return this;
    }

    public ListDialogFragment<T> setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public ListDialogFragment<T> setPositiveButton(@NonNull Context context, @StringRes int resId, OnClickListener listener) {
        setPositiveButton(context.getString(resId), listener);
        return this;
    }

    public ListDialogFragment<T> setPositiveButton(@NonNull String text, OnClickListener listener) {
        this.positiveBtnText = text;
        this.positiveBtnClickListener = listener;
        return this;
    }

    public ListDialogFragment<T> setItemSelectedListener(OnListItemSelectedListener<T> itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
        return this;
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentListdialogBinding binding = FragmentListdialogBinding.inflate(LayoutInflater.from(getContext()));

        if (title != null) {
            binding.title1.setText(title);
            binding.title1.setVisibility(View.VISIBLE);
        }

        if (positiveBtnText != null) {
            binding.buttonPositive.setText(positiveBtnText);
            // The listener receives a null dialog and 0 as its which argument, and the dialog
            // stays open after this button is pressed.
            binding.buttonPositive.setOnClickListener(view -> {
                if (positiveBtnClickListener != null) {
                    positiveBtnClickListener.onClick(null, 0);
                }
            });
            binding.buttonPositive.setVisibility(View.VISIBLE);
        }

        if (negativeBtnText != null) {
            binding.buttonNegative.setText(negativeBtnText);
            // This button dismisses after its listener runs, and it does so even when no listener
            // was set.
            binding.buttonNegative.setOnClickListener(view -> {
                if (negativeBtnClickListener != null) {
                    negativeBtnClickListener.onClick(null, 0);
                }
                dismiss();
            });
            binding.buttonNegative.setVisibility(View.VISIBLE);
        }

        // A null list is replaced by an empty one so the adapter has something to count; the title
        // and buttons still appear.
        ListDialogAdapter<T> adapter = new ListDialogAdapter<>(getContext(), R.layout.cell_list_item, R.id.text1, R.id.icon1, listItems != null ? listItems : new ArrayList<T>());
        binding.list1.setAdapter(adapter);
        binding.list1.setOnItemClickListener((adapterView, view, i, l) -> {
            if (itemSelectedListener != null) {
                // Indexes the field rather than the adapter's copy, so positions agree only while
                // the list keeps the contents it had when the view was built.
                T item = listItems.get(i);
                itemSelectedListener.onListItemSelected(i, item.toString(), item);
            }
            dismiss();
        });
        binding.list1.setDivider(null);

        return binding.getRoot();
    }

    /**
     * Returns the id of the dialog's built-in list when the dialog is an AlertDialog that has one,
     * and -1 otherwise. The list built in onCreateView is not considered.
     */
    public int getListViewId() {
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog) {
            ListView listView = ((AlertDialog) dialog).getListView();
            if (listView != null) {
                return listView.getId();
            }
        }
        return -1;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.onCancelListener != null) {
            this.onCancelListener.onCancel(dialog);
        }
        super.onCancel(dialog);
    }

    @Override
    public void onDestroy() {
        this.positiveBtnClickListener = null;
        this.negativeBtnClickListener = null;
        this.itemSelectedListener = null;
        this.onCancelListener = null;
        super.onDestroy();
    }

    /**
     * Binds each item to a row of the given layout, filling a text view and an icon view when
     * their ids are non-zero. T is unbounded here, so getView casts each element to
     * ListDialogItem.
     */
    private static class ListDialogAdapter<T> extends BaseAdapter {

        private final List<T> objects = new ArrayList<>();

        private final int layoutResourceId;
        private final int textViewId;
        private final int imageViewId;
        /**
         * Resolved once per adapter and used for rows whose item supplies no color.
         */
        private final int defaultTextColor;

        private ListDialogAdapter(final Context context, final int layoutResourceId, final int textViewId, final int imageViewId, final List<T> listItems) {
            this.layoutResourceId = layoutResourceId;
            this.textViewId = textViewId;
            this.imageViewId = imageViewId;
            this.objects.addAll(listItems);

            // resolve the theme's default text color
            final int[] attrs = { android.R.attr.textColor };
            final TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);
            // If the theme leaves textColor unset, the app's onPrimary color is used instead. The
            // TypedArray must be recycled after it is read.
            defaultTextColor = ta.getColor(0, ContextCompat.getColor(context, R.color.onPrimary));
            ta.recycle();
        }

        @Override
        public int getCount() {
            return objects.size();
        }

        @Override
        public T getItem(int position) {
            return objects.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, because the items carry no id of their own.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {

            // Rows are recycled, so a reused view still shows the previous item's text, color and
            // icon. Each branch below therefore sets both the value and its reset case.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(layoutResourceId, parent, false);
            }

            // A null element leaves the row as it was inflated or last recycled.
            final ListDialogItem item = (ListDialogItem) objects.get(position);
            if (item != null) {

                if (textViewId != 0) {
                    final TextView textView = convertView.findViewById(textViewId);
                    textView.setText(item.getItemTitle());
                    if (item.getItemColor() != null) {
                        textView.setTextColor(item.getItemColor());
                    } else {
                        textView.setTextColor(defaultTextColor);
                    }
                }

                if (imageViewId != 0) {
                    final ImageView imageView = convertView.findViewById(imageViewId);
                    if (item.getItemIcon() != null) {
                        imageView.setImageResource(item.getItemIcon());
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                }
            }

            return convertView;
        }
    }
}
