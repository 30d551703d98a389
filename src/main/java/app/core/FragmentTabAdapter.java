/*
 * Backs a fragment pager with a list that setFragments stores by reference.
 */
package app.core;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {
  private List<Fragment> fragments;
  
  public FragmentTabAdapter(FragmentManager paramFragmentManager) { super(paramFragmentManager); }
  
  public Fragment getItem(int paramInt) { return this.fragments.get(paramInt); }
  
  /**
   * setFragments must run before the pager asks for a count or item, since the list starts as
   * null.
   */
  public int getCount() { return this.fragments.size(); }
  
  public void setFragments(List<Fragment> paramList) {
    this.fragments = paramList;
    // Makes the pager query the new list.
    notifyDataSetChanged();
  }
}
