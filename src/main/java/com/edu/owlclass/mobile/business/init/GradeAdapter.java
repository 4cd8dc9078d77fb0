/*
 * Shows a flat list of section titles and grade cells, and tracks one selected row by its adapter
 * position. Tapping a grade cell stores that cell's position and redraws every row, so only one
 * cell appears selected. getSelectedGrade turns the stored position back into a grade value, with
 * 0 meaning there is no usable choice.
 */
package com.edu.owlclass.mobile.business.init;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class GradeAdapter extends RecyclerView.Adapter {
    /**
     * Holds an adapter position, not a grade value. It starts at 1, which in the
     * GradeModel.getLocal list is the first grade cell (value 100), so a grade is already chosen
     * before any tap. Replacing the list keeps this index.
     */
    private int selectedPosition = 1;

    List<GradeModel> grades = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, and any type other than TYPE_GRADE gets the
        // title layout.
        if (viewType == GradeModel.TYPE_GRADE) {
            View view = View.inflate(parent.getContext(), R.layout.layout_init_item, null);
            return new RecyclerView.ViewHolder(view) {};
        } else {
            View view = View.inflate(parent.getContext(), R.layout.layout_init_title, null);
            return new RecyclerView.ViewHolder(view) {};
        }
    }

    @Override
    public int getItemViewType(int position) {
        return grades.get(position).getType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        GradeModel grade = grades.get(position);
        if (grade.getType() == GradeModel.TYPE_GRADE) {
            TextView tvGrade = holder.itemView.findViewById(R.id.tv_grade);
            tvGrade.setText(grade.getTitle());
            tvGrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position when the tap happens, because the position
                    // captured at bind time can be stale after the list changes.
                    int position = holder.getAdapterPosition();
                    if (selectedPosition != position) {
                        selectedPosition = position;
                        // A full refresh rebinds every row, so the old cell clears its selected
                        // state and the new cell sets it.
                        notifyDataSetChanged();
                    }
                }

            });
            tvGrade.setSelected(selectedPosition == position);
        } else {
            TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
            tvTitle.setText(grade.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return grades.size();
    }

    public void setGrades(List<GradeModel> gradeList) {
        this.grades = gradeList;
        notifyDataSetChanged();
    }

    public int getSelectedGrade() {
        // Returns 0 when the stored position is past the end, for example after a shorter list
        // replaces the old one. A title row also yields 0, because fromResp never sets a title's
        // grade and getLocal passes 0 for titles.
        if (selectedPosition >= grades.size()) {
            return 0;
        }
        return grades.get(selectedPosition).getGrade();
    }
}
