/*
 * Serves one page per GradeItem, returning the fragment already stored in that item and using its
 * name as the tab title. It starts with no pages; setGrades swaps in the new list and notifies the
 * pager so it recounts the pages.
 */
package com.edu.owlclass.mobile.business.home.allcourses;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.Collections;
import java.util.List;

public class GradePagerAdapter extends FragmentPagerAdapter {

  private List<GradeItem> grades = Collections.emptyList();

  public GradePagerAdapter(FragmentManager fm) {
    super(fm);
  }

  public void setGrades(List<GradeItem> grades) {
    this.grades = grades;
    notifyDataSetChanged();
  }
  /**
   * 获取索引的fragment对象
   */
  @Override
  public Fragment getItem(int position) {
    return grades.get(position).fragment;
  }

  @Override
  public int getCount() {
    return grades.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return grades.get(position).name;
  }

}
