/*
 * Builds a horizontal row that summarises a live room's teachers. setTeachers clears the row, adds
 * a lecturer section, and when tutors exist adds a 1dp grey divider and then a tutor section. Each
 * section is an inflated item layout. Its avatar area gets one overlapping circular image per
 * teacher, loaded through Glide when a URL is given. Its text shows a title, the first teacher's
 * name and, when there is more than one teacher, a count.
 */
package com.edu.owlclass.mobile.business.home.live.rooms.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.data.api.LiveRoomsResp;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * @模块:教师列表View
 */
public class TeahInfoView extends LinearLayout {


    public TeahInfoView(Context context) {
        this(context,null);
    }

    public TeahInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeahInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All constructors chain to this one, so every creation path places the sections and
        // divider side by side.
        setOrientation(HORIZONTAL);
    }

    /**
     * 设置老师
     */
    public void setTeachers(ArrayList<LiveRoomsResp.Teacher> teachers, ArrayList<LiveRoomsResp.Teacher> teaching) {

        // Clearing first means repeated calls replace the earlier sections instead of appending to
        // them; a null or empty list just skips its section.
        removeAllViews();

        if (teachers != null && !teachers.isEmpty()) {
            addTeacherSection("lecturer", teachers, 0);
        }

        if (teaching != null && !teaching.isEmpty()) {
            // The divider depends only on the tutor list, so with no lecturers the row starts with
            // the divider.
            addDivider();
            addTeacherSection("tutorship", teaching, 0);
        }
    }

    /**
     * 添加分割线
     */
    private void addDivider() {
        View line = new View(getContext());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(1), DensityUtils.dpToPx(20));
        params.setMargins(DensityUtils.dpToPx(8), 0, DensityUtils.dpToPx(8), 0);
        params.gravity = Gravity.CENTER_VERTICAL;

        line.setLayoutParams(params);
        line.setBackgroundColor(Color.parseColor("#FFDBDAE0"));
        addView(line);
    }

    /**
     * 添加老师信息
     */
    private void addTeacherSection(String flag,ArrayList<LiveRoomsResp.Teacher> teacherlist, int margin) {
        // Inflating with no parent drops the item root's own layout params, so the addView call at
        // the end supplies them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.desgin_teahitem, null);

        RelativeLayout imageviews = (RelativeLayout) view.findViewById(R.id.imgs_layout);
        TextView textTitle = (TextView) view.findViewById(R.id.teacher_tip);
        TextView nameText = (TextView) view.findViewById(R.id.teacher_name);
        TextView countText = (TextView) view.findViewById(R.id.teacher_name_2);

        int padding = DensityUtils.dpToPx(2);
        // Each avatar is 40dp wide but is shifted only 25dp from the previous one, so neighbours
        // overlap by 15dp. Three teachers sit at 0, 25 and 50dp and span 90dp.
        int offset = DensityUtils.dpToPx(25);
        int iconSize = DensityUtils.dpToPx(40);

        int left = 0;

        for (LiveRoomsResp.Teacher teacher : teacherlist) {
            CircleImageView avatarView = new CircleImageView(getContext());
            avatarView.setBorderWidth(padding);
            avatarView.setBorderColor(Color.WHITE);
            RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(iconSize, RelativeLayout.LayoutParams.MATCH_PARENT);
            avatarParams.leftMargin = left;
            avatarView.setLayoutParams(avatarParams);
            loadTeacherAvatar(teacher, avatarView);
            // Inserting at index 0 moves each later teacher earlier in drawing order, so the first
            // teacher in the list is drawn last and sits on top.
            imageviews.addView(avatarView, 0);
            left += offset;
        }

        // Reading index 0 needs a non-empty list; setTeachers only calls this after its emptiness
        // checks.
        LiveRoomsResp.Teacher firstTeacher = teacherlist.get(0);

        int textcolor=Color.parseColor("#FF999999");
        textTitle.setTextColor(textcolor);
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.spToPx(getContext(), 11));

        int name1color = Color.parseColor("#FF000000");
        int name2color = Color.parseColor("#FFF49B12");
        int name1size = DensityUtils.spToPx(getContext(), 14);
        int name2size = DensityUtils.spToPx(getContext(), 14);
        // The name starts orange and the count black, both 14sp; the tutor branch below turns the
        // name black as well.
        nameText.setTextColor(name2color);
        countText.setTextColor(name1color);

        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,name1size);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, name2size);

        if (firstTeacher != null) {
            int total = teacherlist.size();
            String tip = "";
            if("lecturer".equals(flag)){
                textTitle.setText("主讲老师");
                nameText.setText(firstTeacher.teacherName);
                // With 3 teachers this shows "等3位老师"; with one teacher it is blank.
                countText.setText(total > 1 ? "等" + total + "位老师" : tip);
            }else{
                textTitle.setText("辅导老师");
                nameText.setTextColor(name1color);
                nameText.setText(firstTeacher.teacherName);
                countText.setText(total > 1 ? "等" + total + "位老师" : tip);

            }
        }

        // margin is in dp and only a positive value adds a left margin. Both calls in this class
        // pass 0, so the section gets the row's default params.
        if (margin > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DensityUtils.dpToPx(margin);
            addView(view, params);
        } else {
            addView(view);
        }
    }

    /**
     * 加载老师图片
     */
    private void loadTeacherAvatar(LiveRoomsResp.Teacher teacher, CircleImageView imageView) {
        // With no image URL nothing is requested and the circle stays empty. When a URL is given,
        // the same default icon serves as both placeholder and error image.
        if (!TextUtils.isEmpty(teacher.teacherHeadImg)) {
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_default_live_order_item).error(R.mipmap.icon_default_live_order_item);
            GlideUtils.getRequestManager(getContext()).load(teacher.teacherHeadImg).apply(options).into(imageView);
        }
    }
}
