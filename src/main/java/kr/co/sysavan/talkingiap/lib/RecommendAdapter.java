/*
 * Grid adapter that shows one page of recommended apps from EntryStore, six cells at a time.
 * setPage moves a window over the shared entry list. getView fills each cell with the entry at
 * offset + position, or hides its badge when the index runs past the end. Tapping a cell's label
 * or icon launches the entry's app by package and class when the entry is enabled, and opens its
 * store URL when it is not.
 */
package kr.co.sysavan.talkingiap.lib;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import com.b.a.ResourceIds;

import kr.co.sysavan.halib.DrawableLoader;
import kr.co.sysavan.halib.ImageCache;
import kr.co.sysavan.sspatcher.EventTracker;
import kr.co.sysavan.sspatcher.ResourceCache;

public class RecommendAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ViewHolder holder;
	private EntryStore.Entry item;
	/**
	 * offset is page * itemsPerPage, the index of the first entry on the current page.
	 */
	private int offset, page = 0;

	private int columnCount = 3;
	private int itemsPerPage = 6;
	private Activity activity;
	private Context context;
	private EntryStore itemSource;
	private ArrayList<EntryStore.Entry> items;
	private int itemCount;
	
	public class ViewHolder {
		public RelativeLayout itemLayout;
		public ImageView badgeView;
		public ImageView imageView;
		public TextView labelView;
	}

	public RecommendAdapter(Activity activity) {
		this.activity = activity;
		this.context = activity.getBaseContext();
		
		// items is always null at this point, so the entries and their count are loaded here once;
		// itemCount is not refreshed later.
		if (items == null) {
			itemSource = new EntryStore().getInstance();
			items = itemSource.getEntries();
			itemCount = items.size();
		}
	}
	
	private void launchOrOpenStore(boolean launch, int position) {
		EntryStore.Entry info = items.get(position);

		String packageName = info.packageName;
		String className = info.path;
		String marketUrl = info.url;

		// Launching starts the exact component, then sends the task back, finishes the activity
		// and kills the process; failures are only printed.
		if (launch) {
			try {
				EventTracker.getInstance().logEvent("talking_appjump");

				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				
				ComponentName comp = new ComponentName(packageName, className);
				intent.setComponent(comp);

				context.startActivity(intent);
	            activity.moveTaskToBack(true);
	            activity.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
            } catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				EventTracker.getInstance().logEvent("talking_appstore");
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public int getPageSize() {
		return itemsPerPage;
	}

	public void setPage(int _page) {
		page = _page;
		offset = page * itemsPerPage;
	}
	
	/**
	 * Every page has six cells; cells past the last entry are handled in getView.
	 */
	@Override
	public int getCount() {
		return itemsPerPage;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// For example, page 1 and position 2 give entry 8.
		int index = offset + position;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		if (convertView == null) {
			convertView = inflater.inflate(ResourceIds.Layouts.recommend_item, null);
			holder = new ViewHolder();
			
			holder.itemLayout = (RelativeLayout)convertView.findViewById(ResourceIds.Ids.item_layout);
			holder.badgeView = (ImageView)convertView.findViewById(ResourceIds.Ids.item_badge);
			holder.imageView = (ImageView)convertView.findViewById(ResourceIds.Ids.item_image);
			holder.labelView = (TextView)convertView.findViewById(ResourceIds.Ids.item_label);
			
			convertView.setTag(holder);
			
			// Scaling runs only when a cell is first inflated, so a recycled cell is not scaled
			// twice.
			ViewScaler.scaleView(AppUtils.getScaleX(), AppUtils.getScaleY(), holder.itemLayout, true);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		if (index < itemCount) {
			item = items.get(index);

			String iconUrl = item.iconUrl;
            String label = item.label;
			boolean enabled = item.enabled;

			// The click handler reads the entry index back from this tag and checks enabled on the
			// current entry list.
			holder.labelView.setTag(index);	
			holder.labelView.setText(label);
			holder.labelView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int position = Integer.parseInt(v.getTag().toString());
					EntryStore entries = new EntryStore().getInstance();
					
					if (entries.getEntries().get(position).enabled) {
						launchOrOpenStore(true, position);
					} else {
						launchOrOpenStore(false, position);
					}
				}
			});

			// Uses the cached icon file when it exists and a placeholder drawable otherwise.
			String filePath = ResourceCache.getInstance().getLocalPath(iconUrl);

			if (new File(filePath).exists()) {
				holder.imageView.setImageDrawable(DrawableLoader.load(ImageCache.getInstance(), filePath, false, true));
			} else {
				holder.imageView.setImageDrawable(DrawableLoader.load(ImageCache.getInstance(),
						context.getResources(), ResourceIds.Drawables.item_empty, false, true, 1, true));
			}

			holder.imageView.setTag(index);
			holder.imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int position = Integer.parseInt(v.getTag().toString());
					EntryStore entries = new EntryStore().getInstance();

					if (entries.getEntries().get(position).enabled) {
						launchOrOpenStore(true, position);
					} else {
						launchOrOpenStore(false, position);
					}	
				}
			});

			holder.badgeView.setTag(index);
			holder.badgeView.setImageResource(ResourceIds.Drawables.check);

			// The check badge marks entries that are not enabled, whose tap opens the store.
			if (enabled) {
				holder.badgeView.setVisibility(View.GONE);
			} else {
				holder.badgeView.setVisibility(View.VISIBLE);
			}

		} else {
			// Cells past the last entry only have the badge hidden; the label, icon and listeners
			// stay as they were.
			holder.badgeView.setVisibility(View.GONE);
		}

		return convertView;
	}
	
}
