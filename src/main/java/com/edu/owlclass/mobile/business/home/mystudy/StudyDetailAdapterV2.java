/*
 * Lays out study cards three to a row for orders, favorites or play records (modes 0, 1, 2) and
 * lets the user select cards for deletion. A long press switches on edit mode, posts an empty
 * CounterBox and clears any earlier selection; each tap on a delete mark flips that card and
 * updates selectedItems with the card's key for the mode, then posts the count. Confirming the
 * delete dialog posts the keys and mode as an ObjectListEvent, and removeSelectedItems drops the
 * matching cards afterwards. Outside edit mode a tap posts open events and a tracking call.
 */
package com.edu.owlclass.mobile.business.home.mystudy;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.data.events.CounterBox;
import com.edu.owlclass.mobile.data.events.ItemsRemovedEvent;
import com.edu.owlclass.mobile.data.events.ObjectListEvent;
import com.edu.owlclass.mobile.data.events.SizeEvent;
import com.edu.owlclass.mobile.data.events.StatusEvent;
import com.edu.owlclass.mobile.data.events.StudyItemClickEvent;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.GlideUtils;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.widget.ConfirmDialog;
import com.edu.owlclass.mobile.widget.ShadeImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StudyDetailAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "StudyDetailAdapter";

    /**
     * setItems stores this reference and the remove methods mutate it, so it must be a mutable
     * list; the starting empty list rejects removal.
     */
    private List<StudyItem> items;

    /**
     * Read by every bind to decide whether delete marks are shown.
     */
    private boolean editMode;
    /**
     * Set from the parent when a holder is created; binds and the dialog builder rely on it.
     */
    private Context context;
    /**
     * Keys of the selected cards: order id strings for mode 0, CollectEntity for mode 1,
     * PlayRecordEntity for mode 2.
     */
    List<Object> selectedItems = new ArrayList<>();

    // 0: orders, 1: favorites, 2: play records
    private int mode;

    RequestOptions placeholderRequest = new RequestOptions().
            placeholder(R.mipmap.bg_placeholder);

    public StudyDetailAdapterV2(@StudyItem.StudyType int mode) {
        this.mode = mode;
        this.items = Collections.emptyList();
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void setItems(List<StudyItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LinearLayout itemView = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.layout_item_studydetail, parent, false);
        ShadeImageView imageView = itemView.findViewById(R.id.imageView);
        imageView.setColor(Color.parseColor("#99000000"));
        imageView.setHeight(DensityUtils.dpToPx(parent.getContext(), 20.0F));
        // Width is a third of the parent after two 20dp margins; at density 3 a 900px parent gives
        // (900 - 120) / 3 = 260px, and height is (int) (260 * 1.34) = 348px.
        int w = (parent.getWidth() - DensityUtils.dpToPx(parent.getContext(), 20.0F) * 2) / 3;
        imageView.setLayoutParams(new FrameLayout.LayoutParams(w, (int) (w * 1.34)));
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ViewGroup root = (ViewGroup) holder.itemView;
        ShadeImageView imageView = root.findViewById(R.id.imageView);
        TextView timeView = root.findViewById(R.id.textView);
        TextView titleView = root.findViewById(R.id.title);
        ImageView delImV = root.findViewById(R.id.del);

        // The mark stays laid out while hidden, since INVISIBLE keeps its space.
        if (editMode) {
            delImV.setVisibility(View.VISIBLE);
        } else {
            delImV.setVisibility(View.INVISIBLE);
        }
        final StudyItem item = items.get(position);
        // A reused holder picks up this item's selected state here.
        delImV.setSelected(item.isSelected());

        GlideUtils.getRequestManager(context)
                .load(item.thumbUrl)
                .apply(placeholderRequest)
                .transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                .into(imageView);

        if (mode == 0) {
            // Order cards: -1 means expired and is grey; 0 to 5 days left is yellow, e.g. 5 is
            // yellow but 7 is not; everything else uses -1, opaque white.
            if (item.expireDay == -1) {
                timeView.setTextColor(Color.parseColor("#c8c8c8"));
                timeView.setText("已过期");
            } else {
                timeView.setText("有效期至" + items.get(position).subtitle);
                if (item.expireDay >= 0 && item.expireDay <= 5) {
                    timeView.setTextColor(Color.parseColor("#ffd11a"));
                } else {
                    timeView.setTextColor(-1);
                }
            }
        } else {
            timeView.setText(items.get(position).subtitle);
        }
        titleView.setText(items.get(position).title);
        root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (editMode) {
                    // A second long press in edit mode is consumed without resetting the
                    // selection.
                    return true;
                }
                EventBus.getDefault().post(new CounterBox());
                editMode = true;
                // Entering edit mode clears every item's selected flag and empties selectedItems.
                selectedItems.clear();
                for (StudyItem item : items) {
                    item.setSelected(false);
                }
                notifyDataSetChanged();
                return true;
            }
        });
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode by a tap hides the marks but keeps selectedItems and the
                // selected flags; exitEditMode is the path that clears the keys.
                if (editMode) {
                    editMode = false;
                    notifyDataSetChanged();
                } else {

                    EventBus.getDefault().post(new StudyItemClickEvent());

                    // VIP cards open through SizeEvent, others through StatusEvent, each with the
                    // item id.
                    if (item.vip) {
                        EventBus.getDefault().post(new SizeEvent(item.id));
                    } else {
                        EventBus.getDefault().post(new StatusEvent(item.id));
                    }

                    if (mode == 0) {
                        MyStudyTracker.trackBuyClick(item.title, item.vip);
                    } else if (mode == 1) {
                        MyStudyTracker.trackFavClick(item.title);
                    } else {
                        // Modes other than 0 and 1 fall through to history tracking.
                        MyStudyTracker.trackHistoryClick(item.title);
                    }
                }
            }
        });

        delImV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag toggled belongs to the card at the holder's present position; the key
                // comes from the item bound earlier.
                StudyItem current = items.get(holder.getAdapterPosition());
                if (current.isSelected()) {
                    v.setSelected(false);
                    current.setSelected(false);
                    // Each pass removes the first entry equal to the key rebuilt from the bound
                    // item, and the bound re-reads the list size after each removal.
                    for (int i = 0; i < selectedItems.size(); i++) {
                        if (mode == 0) {
                            selectedItems.remove(StudyItem.orderIdOf(item));
                        } else if (mode == 1) {
                            selectedItems.remove(StudyItem.toCollectEntity(item));
                        } else if (mode == 2) {
                            selectedItems.remove(StudyItem.toPlayRecordEntity(item));
                        }
                    }
                } else {
                    // Adds one key for modes 0 to 2; other modes change only the flag.
                    v.setSelected(true);
                    current.setSelected(true);
                    if (mode == 0) {
                        selectedItems.add(StudyItem.orderIdOf(item));
                    } else if (mode == 1) {
                        selectedItems.add(StudyItem.toCollectEntity(item));
                    } else if (mode == 2) {
                        selectedItems.add(StudyItem.toPlayRecordEntity(item));
                    }
                }
                // Reports the new number of keys after every toggle.
                EventBus.getDefault().post(new CounterBox(selectedItems.size()));
            }
        });

        // Mode 1 hides the time line and the shade; modes 0 and 2 show both.
        switch (mode) {
            case 2:
            case 0:
                timeView.setVisibility(View.VISIBLE);
                imageView.setNeedShowShade(true);
                break;
            case 1:
                timeView.setVisibility(View.GONE);
                imageView.setNeedShowShade(false);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Drops the keys only; selected flags on the items stay until the next long press clears them.
     */
    public void exitEditMode() {
        if (!editMode) {
            return;
        }
        selectedItems.clear();
        editMode = false;
        notifyDataSetChanged();
    }

    public void showDeleteDialog() {
        // No dialog is shown when nothing is selected.
        if (selectedItems == null || selectedItems.isEmpty()) {
            return;
        }
        new ConfirmDialog.Builder(context)
                .setTitle("确认删除选中的记录？")
                .setNegativeButton("取消", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确认", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog) {
                        // Confirming posts the keys and mode for handling elsewhere; no card
                        // leaves the list here.
                        EventBus.getDefault().post(new ObjectListEvent(selectedItems, mode));
                    }
                })
                .buildAndShow();
    }

    /**
     * Each key removes at most one card, the first whose mode key equals it; e.g. keys X and Y
     * over cards Y, X remove Y at index 0 and then X at the new index 0. Afterwards the keys are
     * cleared and a single ItemsRemovedEvent is posted, without a notify call.
     */
    public void removeSelectedItems() {
        for (Object selectedKey : selectedItems) {
            for (int i = 0; i < items.size(); i++) {
                final StudyItem item = items.get(i);
                // Left null for modes outside 0 to 2, so nothing is removed for them.
                Object itemKey = null;
                if (mode == 0) {
                    itemKey = StudyItem.orderIdOf(item);
                } else if (mode == 1) {
                    itemKey = StudyItem.toCollectEntity(item);
                } else if (mode == 2) {
                    itemKey = StudyItem.toPlayRecordEntity(item);
                }

                if (selectedKey.equals(itemKey)) {
                    LogUtils.logInfo(TAG, "removeItems item = " + selectedKey);
                    items.remove(i);
                    break;
                }
            }
        }
        selectedItems.clear();
        EventBus.getDefault().post(new ItemsRemovedEvent());
    }
}
