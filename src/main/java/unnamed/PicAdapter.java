package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.a21.client424686.view.WeShopEvaluationView;

import java.util.ArrayList;

/**
 * Grid of chosen pictures with upload progress, plus an add cell.
 */
public final class PicAdapter extends BaseAdapter {

	final WeShopEvaluationView view;
	private ArrayList items;
	private LayoutInflater inflater;

	public PicAdapter(WeShopEvaluationView weshopevaluationview,
			ArrayList arraylist) {
		view = weshopevaluationview;
		// This list is replaced at once; the caller's list is shared, not copied.
		items = new ArrayList();
		items = arraylist;
		inflater = LayoutInflater.from(WeShopEvaluationView.getActivity(weshopevaluationview));
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	public final ArrayList getItems() {
		return items;
	}

	@Override
	public final Object getItem(int i) {
		return getPic(i);
	}

	public final SelectedPic getPic(int i) {
		return (SelectedPic) items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return (long) i;
	}

	@Override
	public final View getView(int i, View paramView, ViewGroup viewgroup) {
		SelectedPic pic = (SelectedPic) items.get(i);
		if (pic != null) {
			// type 3 is the "add picture" cell
			if (pic.type == 3) {
				paramView = inflater.inflate(R.layout.publish_add_item, null);
				ImageView imageview1 = (ImageView) paramView
						.findViewById(R.id.publish_add_image);
				imageview1.setImageResource(R.drawable.publish_add);
				imageview1.setOnClickListener(new AddPicClickListener(this));
			} else {
				PicViewHolder publishviewholder;
				// A recycled view without a holder tag is the add cell layout and has to be
				// inflated again.
				if (paramView == null || paramView.getTag() == null
						|| !(paramView.getTag() instanceof PicViewHolder)) {
					publishviewholder = new PicViewHolder(this);
					paramView = inflater.inflate(R.layout.publish_pic_item, null);
					publishviewholder.image = (ImageView) paramView
							.findViewById(R.id.pic_image);
					publishviewholder.progressText = (TextView) paramView
							.findViewById(R.id.publish_progress_text);
					publishviewholder.progressMask = paramView
							.findViewById(R.id.publish_progress_mask);
					publishviewholder.deleteButton = (ImageView) paramView
							.findViewById(R.id.publish_delete);
					paramView.setTag(publishviewholder);
				} else {
					publishviewholder = (PicViewHolder) paramView
							.getTag();
				}
				// Only type 1 loads a thumbnail from its source; other types keep whatever image
				// the recycled view had.
				if (pic.type == 1)
					WeShopEvaluationView.getActivity(view).imageLoader
							.loadImage(WeShopEvaluationView.getActivity(view), (new StringBuilder()).append(pic.picId).toString(),
									publishviewholder.image, null, 0, 0, null, 5);
				if (pic.progress != 100) {
					publishviewholder.progressText.setVisibility(View.VISIBLE);
					publishviewholder.progressMask.setVisibility(View.VISIBLE);
					publishviewholder.progressText.setText((new StringBuilder()).append(pic.progress)
							.append("%").toString());
					try {
						// the mask covers the part that is not uploaded yet
						publishviewholder.progressMask.getLayoutParams().height = (publishviewholder.image
								.getLayoutParams().height * (100 - pic.progress))
								/ 100;
					} catch (Exception exception) {
						exception.printStackTrace();
					}
				} else {
					publishviewholder.progressText.setVisibility(View.GONE);
					publishviewholder.progressMask.setVisibility(View.GONE);
				}
				// The delete listener keeps the position from this call.
				if (pic.removable != 0) {
					publishviewholder.deleteButton.setVisibility(View.VISIBLE);
					publishviewholder.deleteButton.setOnClickListener(new RemovePicClickListener(this,i));
				} else {
					publishviewholder.deleteButton.setVisibility(View.GONE);
				}
			}
		}
		return paramView;
	}

}
