// Stand-in for SuperNova-Emoji's EmojIconActions (not served): the emoji button toggles between the keyboard and a small emoji panel.
package hani.momanii.supernova_emoji_library.Actions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

/**
 * While the keyboard is up the button shows the smiley icon; a tap hides the keyboard, opens the
 * emoji panel at the bottom of the root view and shows the keyboard icon. A tap on an emoji
 * inserts it at the cursor; a second tap on the button closes the panel and brings the keyboard back.
 */
public class EmojIconActions {
    private static final int[] EMOJI = {0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606,
            0x1F609, 0x1F60A, 0x1F60B, 0x1F60E, 0x1F60D, 0x1F618, 0x1F642, 0x1F914, 0x1F610, 0x1F62E,
            0x1F634, 0x1F62D, 0x1F621, 0x1F44D, 0x1F44F, 0x1F64F, 0x1F389, 0x1F339, 0x1F4AA, 0x1F525, 0x1F4AF};

    private final Context context;
    private final View rootView;
    private final EmojiconEditText editText;
    private final ImageView emojiButton;
    private int keyboardIconId;
    private int smileyIconId;
    private PopupWindow panel;

    public EmojIconActions(Context context, View rootView, EmojiconEditText emojiconEditText, ImageView emojiButton) {
        this.context = context;
        this.rootView = rootView;
        this.editText = emojiconEditText;
        this.emojiButton = emojiButton;
    }

    /** Icons shown on the button: the keyboard one while the panel is open, the smiley one otherwise. */
    public void setIconsIds(int keyboardIconId, int smileyIconId) {
        this.keyboardIconId = keyboardIconId;
        this.smileyIconId = smileyIconId;
    }

    /** Wires the button. */
    public void ShowEmojIcon() {
        setIcon(smileyIconId);
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel();
            }
        });
    }

    private void togglePanel() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (panel != null && panel.isShowing()) {
            panel.dismiss();
            editText.requestFocus();
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
            panel().showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            setIcon(keyboardIconId);
        }
    }

    private PopupWindow panel() {
        if (panel == null) {
            final List<String> emoji = new ArrayList<>();
            for (int code : EMOJI) {
                emoji.add(new String(Character.toChars(code)));
            }
            GridView grid = new GridView(context);
            grid.setNumColumns(7);
            grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, emoji));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    insert(emoji.get(position));
                }
            });
            int height = (int) (220 * context.getResources().getDisplayMetrics().density);
            panel = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, height, false);
            panel.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            panel.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setIcon(smileyIconId);
                }
            });
        }
        return panel;
    }

    private void insert(String emoji) {
        Editable text = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        text.replace(Math.min(start, end), Math.max(start, end), emoji);
    }

    private void setIcon(int iconId) {
        if (iconId != 0) {
            emojiButton.setImageResource(iconId);
        }
    }
}
