/*
 * Feeds the picture grid of the evaluation form from a list of SelectedPic entries. Entries of
 * type 3 are drawn as an add cell; the others get a thumbnail with upload progress and an optional
 * delete button. The list is the one passed in, which PicResultHandler takes from the view's
 * selected pictures and whose upload tasks receive adapter positions. The add cell opens the
 * picker through AddPicClickListener, and the delete button gets a RemovePicClickListener bound to
 * its position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.a21.client424686.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class PicAdapter extends BaseAdapter {

	/**
	 * Read by AddPicClickListener to reach the evaluation view and its activity.
	 */
	final WeShopEvaluationView view;
	private ArrayList items;
	private LayoutInflater inflater;

	public PicAdapter(WeShopEvaluationView evaluationView,
			ArrayList pics) {
		view = evaluationView;
		items = new ArrayList();
		// items holds the caller's list itself, so the adapter and the view share one list.
		items = pics;
		inflater = LayoutInflater.from(WeShopEvaluationView.getActivity(evaluationView));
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
		// Throws ClassCastException if the entry is not a SelectedPic.
		return (SelectedPic) items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SelectedPic pic = (SelectedPic) items.get(position);
		if (pic != null) {
			// type 3 is the "add picture" cell
			if (pic.type == 3) {
				// The add cell is inflated fresh and left untagged. When it is later recycled for
				// a picture, the tag check below inflates a new picture layout.
				convertView = inflater.inflate(R.layout.publish_add_item, null);
				ImageView addImage = (ImageView) convertView
						.findViewById(R.id.publish_add_image);
				addImage.setImageResource(R.drawable.publish_add);
				addImage.setOnClickListener(new AddPicClickListener(this));
			} else {
				PicViewHolder picHolder;
				// A recycled view is reused only if it carries a PicViewHolder tag.
				if (convertView == null || convertView.getTag() == null
						|| !(convertView.getTag() instanceof PicViewHolder)) {
					picHolder = new PicViewHolder(this);
					convertView = inflater.inflate(R.layout.publish_pic_item, null);
					picHolder.image = (ImageView) convertView
							.findViewById(R.id.pic_image);
					picHolder.progressText = (TextView) convertView
							.findViewById(R.id.publish_progress_text);
					picHolder.progressMask = convertView
							.findViewById(R.id.publish_progress_mask);
					picHolder.deleteButton = (ImageView) convertView
							.findViewById(R.id.publish_delete);
					convertView.setTag(picHolder);
				} else {
					picHolder = (PicViewHolder) convertView
							.getTag();
				}
				// Only type 1 entries load a thumbnail, using picId turned into a string.
				if (pic.type == 1)
					WeShopEvaluationView.getActivity(view).imageLoader
							.loadImage(WeShopEvaluationView.getActivity(view), (new StringBuilder()).append(pic.picId).toString(),
									picHolder.image, null, 0, 0, null, 5);
				// Any progress other than 100 counts as unfinished and shows the percentage and
				// the mask.
				if (pic.progress != 100) {
					picHolder.progressText.setVisibility(View.VISIBLE);
					picHolder.progressMask.setVisibility(View.VISIBLE);
					picHolder.progressText.setText((new StringBuilder()).append(pic.progress)
							.append("%").toString());
					// With an image height of 200 and progress 30, the mask is 200 * 70 / 100 =
					// 140 high. An exception, for example from missing layout parameters, is
					// printed and the mask keeps its old height.
					try {
						// the mask covers the part that is not uploaded yet
						picHolder.progressMask.getLayoutParams().height = (picHolder.image
								.getLayoutParams().height * (100 - pic.progress))
								/ 100;
					} catch (Exception exception) {
						exception.printStackTrace();
					}
				} else {
					picHolder.progressText.setVisibility(View.GONE);
					picHolder.progressMask.setVisibility(View.GONE);
				}
				// A non-zero removable flag shows the delete button for the entry at this
				// position.
				if (pic.removable != 0) {
					picHolder.deleteButton.setVisibility(View.VISIBLE);
					picHolder.deleteButton.setOnClickListener(new RemovePicClickListener(this,position));
				} else {
					picHolder.deleteButton.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}

}
