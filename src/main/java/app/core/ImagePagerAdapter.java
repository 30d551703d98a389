/*
 * Pages through one prebuilt view per PageItem, each showing its image and title and opening its
 * link on tap. The constructor inflates every view once. instantiateItem and destroyItem attach
 * and detach these same views instead of creating new ones.
 */
package app.core;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.view.FPRoundImageView;

public class ImagePagerAdapter extends PagerAdapter {
  private Context context;
  
  /**
   * Built only in the constructor, while getCount reads items live, so the items list must not
   * change size afterward.
   */
  private List<View> itemViews;
  
  private List<PageItem> items;
  
  public ImagePagerAdapter(Context paramContext, List<PageItem> paramList) {
    this.context = paramContext;
    this.items = paramList;
    initItemViews();
  }
  
  private void initItemViews() {
    this.itemViews = new ArrayList<>();
    for (int i = 0; i < this.items.size(); i++) {
      View view = LayoutInflater.from(this.context).inflate(R.layout.cz, null);
      FPRoundImageView fPRoundImageView = (FPRoundImageView) view.findViewById(R.id.jg);
      TextView textView = (TextView) view.findViewById(R.id.ox);
      PageItem pageItem = this.items.get(i);
      fPRoundImageView.setImageResource(pageItem.imageRes);
      textView.setText(pageItem.titleRes);
      // pageItem is a fresh local in each loop pass, so each view opens its own link.
      view.setOnClickListener(paramView -> openLink(pageItem, paramView));
      this.itemViews.add(view);
    } 
  }
  
  private void openLink(PageItem paramPageItem, View paramView) { Navigator.openRequiredTextScreen(this.context, paramPageItem.link); }
  
  public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {
    // Wrap the position into the range of the prepared views
    int i = paramInt % this.itemViews.size();
    // Java's % keeps the sign, so a negative remainder is shifted up. With 5 views, position -2
    // gives -2, then 3, and position 7 gives 2.
    if (i < 0)
      i += this.itemViews.size(); 
    paramViewGroup.removeView(this.itemViews.get(i));
  }
  
  public int getCount() { return this.items.size(); }
  
  public Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
    int i = paramInt % this.itemViews.size();
    paramInt = i;
    if (i < 0)
      paramInt = i + this.itemViews.size(); 
    View view = this.itemViews.get(paramInt);
    if (view != null) {
      ViewParent viewParent = view.getParent();
      // A View can have only one parent, so a reused view is detached before addView, which
      // otherwise throws.
      if (viewParent != null)
        ((ViewGroup)viewParent).removeView(view); 
    } 
    paramViewGroup.addView(view);
    return view;
  }
  
  /**
   * Identity check works because instantiateItem returns the page view itself as its key.
   */
  public boolean isViewFromObject(View paramView, Object paramObject) { return (paramView == paramObject); }
}
