/*
 * Fragment that stores an int icon and a String title through setters and returns them unchanged;
 * they read 0 and null until set.
 */
package com.fenranex.asiandating.base;

import androidx.fragment.app.Fragment;

public class TabFragment extends Fragment {

  private int icon;
  private String title;

  public int getIcon() {
    return icon;
  }

  public String getTitle() {
    return title;
  }

  public void setIcon(int icon) {
    this.icon = icon;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
