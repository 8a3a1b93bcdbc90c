/*
 * Runnable that fills the detail page view from a PageModel and wires up its click handlers. It
 * binds the main content's avatar, title, segments, image or nested content, footer and tab
 * captions. It then builds the reply adapter for the tab mode the view is in, and finally attaches
 * the action, extra and share buttons. Every listener it creates keeps this binder and reads
 * detailView, pageData and activity from it later.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.view.WeiboDetailPageView;

public final class WeiboDetailBinder implements Runnable {
	final WeiboDetailPageView detailView;
	final PageModel pageData;
	final BaseActivity activity;

	public WeiboDetailBinder(WeiboDetailPageView weiboDetailPage, PageModel data, BaseActivity act)
	{
		this.detailView = weiboDetailPage;
		this.pageData = data;
		this.activity = act;
	}
	
	public final void run() {
		// With no page data nothing is bound, not even the share button.
		if (pageData == null) return;
		
		// Without content, the captions and tab listeners are skipped, but the reply list and
		// buttons below are still set up.
		if(pageData.content != null) {
			ContentItem item = pageData.content;
			if(item.header != null) {
				// Avatar and title both get a WeiboDetailTitleClickListener for the same item, so
				// tapping either goes to the same handler.
				if(!item.header.avatarUrl.equals("")) {
							// The avatar is loaded at 48dp square; if dpToPx gives 96, both the
							// URL and the loader use 96 by 96.
							int size = DeviceUtil.dpToPx(activity,48.0F);
							WeiboDetailPageView.getActivity(detailView).imageLoader.loadImage(activity,ApiClient.buildImageUrl(activity,item.header.avatarUrl,size,size),
									WeiboDetailPageView.getAvatarView(detailView),WeiboDetailPageView.getActivity(detailView).defaultImage,size,size,null,0);
							WeiboDetailPageView.getAvatarView(detailView).setOnClickListener(new WeiboDetailTitleClickListener(this,item));
				}
						if(!item.header.title.equals("")) {
							WeiboDetailPageView.getTitleView(detailView).setText(item.header.title);
							WeiboDetailPageView.getTitleView(detailView).setOnClickListener(new WeiboDetailTitleClickListener(this,item));
						}
					if(item.segments != null && item.segments.size() != 0) {
						WeiboDetailPageView.addSegments(detailView,item.segments,WeiboDetailPageView.getSegmentContainer(detailView));
				}
				}
				// One of three layouts is chosen. A non-empty main image shows the image view and
				// hides the placeholder. No image and no nested item hides both. Otherwise the
				// placeholder is shown and the nested content is bound.
				if(item.image != null && !item.image.url.equals("")) {
					WeiboDetailPageView.getImageView(detailView).setVisibility(View.VISIBLE);
					WeiboDetailPageView.getImagePlaceholder(detailView).setVisibility(View.GONE);
					int size = DeviceUtil.dpToPx(activity,150.0F);
					WeiboDetailPageView.getActivity(detailView).imageLoader.loadImage(activity,ApiClient.buildImageUrl(activity,item.image.url,size,size),
							WeiboDetailPageView.getImageView(detailView),WeiboDetailPageView.getActivity(detailView).defaultImage,size,size,null,0);
					WeiboDetailPageView.getImageView(detailView).setOnClickListener(new ImageDetailClickListener(this,item));
				}else if(item.nested == null) {
					WeiboDetailPageView.getImagePlaceholder(detailView).setVisibility(View.GONE);
					WeiboDetailPageView.getImageView(detailView).setVisibility(View.GONE);
				}else {
					WeiboDetailPageView.getImagePlaceholder(detailView).setVisibility(View.VISIBLE);
					WeiboDetailPageView.getImageView(detailView).setVisibility(View.GONE);
					if(item.nested != null) { //nested content
						ContentItem nestedItem = item.nested;
						// Each part of the nested content, its title, segments and image, is shown
						// only when it has data and is hidden otherwise.
						if(!nestedItem.header.title.equals("")) {
							WeiboDetailPageView.getSecondTitleView(detailView).setVisibility(View.VISIBLE);
							WeiboDetailPageView.getSecondTitleView(detailView).setText(nestedItem.header.title);
							WeiboDetailPageView.getSecondTitleView(detailView).setOnClickListener(new WeiboDetailTitleClickListener(this,nestedItem));
						}else {
							WeiboDetailPageView.getSecondTitleView(detailView).setVisibility(View.GONE);
						}
						if(nestedItem.segments != null && nestedItem.segments.size() != 0) {
							WeiboDetailPageView.getSecondSegmentContainer(detailView).setVisibility(View.VISIBLE);
							WeiboDetailPageView.addSegments(detailView,nestedItem.segments,WeiboDetailPageView.getSecondSegmentContainer(detailView));
						}else {
							WeiboDetailPageView.getSecondSegmentContainer(detailView).setVisibility(View.GONE);
						}
						// The nested image is loaded at 150dp like the main one, and a tap on it
						// opens it through ImageDetailSecondaryClickListener.
						if(nestedItem.image != null && !nestedItem.image.url.equals("")) {
							WeiboDetailPageView.getSecondImageView(detailView).setVisibility(View.VISIBLE);
								int size = DeviceUtil.dpToPx(activity,150.0F);
								WeiboDetailPageView.getActivity(detailView).imageLoader.loadImage(activity,ApiClient.buildImageUrl(activity,nestedItem.image.url,size,size),
										WeiboDetailPageView.getSecondImageView(detailView),WeiboDetailPageView.getActivity(detailView).defaultImage,size,size,null,0);
								WeiboDetailPageView.getSecondImageView(detailView).setOnClickListener(new ImageDetailSecondaryClickListener(this,nestedItem));
						}else {
							WeiboDetailPageView.getSecondImageView(detailView).setVisibility(View.GONE);
						}
						// The rtCaption and replyCaption strings are joined directly to the nested
						// counts with no separator, unlike the tab labels below.
						WeiboDetailPageView.getLabelOne(detailView).setText(WeiboDetailPageView.getActivity(detailView).getString(R.string.rtCaption) + nestedItem.tabOneCount);
						WeiboDetailPageView.getLabelTwo(detailView).setText(WeiboDetailPageView.getActivity(detailView).getString(R.string.replyCaption) + nestedItem.tabTwoCount);						
					}
				}
				// An empty footer leaves whatever text the footer view already had.
				if(!item.footer.equals("")) {
					WeiboDetailPageView.getFooterView(detailView).setText(item.footer);
				}
				// Tab labels read caption, then ":", then count, so a tabTwoCount of 5 gives the
				// replyCaption text followed by ":5".
				WeiboDetailPageView.getTabTwoView(detailView).setText(WeiboDetailPageView.getActivity(detailView).getString(R.string.replyCaption) + ":" + item.tabTwoCount);
				WeiboDetailPageView.getTabTwoView(detailView).setOnClickListener(new TabTwoClickListener(this));
				// The first tab gets the same colour that TabOneSwitchTask gives it; the second
				// tab's colour is left as it is here.
				WeiboDetailPageView.getTabOneView(detailView).setTextColor(detailView.getResources().getColor(R.color.miniCupColor));
				WeiboDetailPageView.getTabOneView(detailView).setText(WeiboDetailPageView.getActivity(detailView).getString(R.string.rtCaption) + ":" + item.tabOneCount);
				WeiboDetailPageView.getTabOneView(detailView).setOnClickListener(new TabOneClickListener(this));
			}
			// Only the tab that matches the current mode gets its adapter now; the other one is
			// built by its switch task on the first click. Any other mode value binds no list.
			switch(WeiboDetailPageView.getMode(detailView)) {
					case 1 :
							if(pageData.firstReplies != null && pageData.firstReplies.items.size() > 0) {
								WeiboDetailPageView.setFirstAdapter(detailView,new ReplyListAdapter(detailView,activity,pageData.firstReplies.items));
								// A header item in the replies appends the replyHint TitleItem at
								// the end of the list, which ReplyListAdapter shows as a message
								// row with a retry listener when its text is non-empty.
								if(pageData.firstReplies.headerItem != null) {
									WeiboDetailPageView.getFirstAdapter(detailView).items.add(new TitleItem(WeiboDetailPageView.getActivity(detailView).getString(R.string.replyHint)));
								}
								WeiboDetailPageView.getListView(detailView).setAdapter(WeiboDetailPageView.getFirstAdapter(detailView));
								// After the adapter is set, the detail view sets the list view's
								// height from its children.
								detailView.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(detailView));
							}
						break;
					case 2 :
							if(pageData.secondReplies != null && pageData.secondReplies.items.size() > 0) {
								WeiboDetailPageView.setSecondAdapter(detailView,new ReplyListAdapter(detailView,activity,pageData.secondReplies.items));
								if(pageData.secondReplies.headerItem != null) {
									WeiboDetailPageView.getSecondAdapter(detailView).items.add(new TitleItem(WeiboDetailPageView.getActivity(detailView).getString(R.string.replyHint)));
									WeiboDetailPageView.setHeaderItem(detailView,pageData.secondReplies.headerItem);
								}
								WeiboDetailPageView.getListView(detailView).setAdapter(WeiboDetailPageView.getSecondAdapter(detailView));
								detailView.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(detailView));
							}
						break;
			}				
			// The action and extra buttons get listeners only when their data exists; the share
			// button always gets one.
			if(pageData.action != null) {
				WeiboDetailPageView.getActionButton(detailView).setOnClickListener(new WeiboDetailActionClickListener(this));
			}
			if(pageData.extraAction != null) {
				WeiboDetailPageView.getExtraButton(detailView).setOnClickListener(new WeiboDetailExtraClickListener(this));
			}
			WeiboDetailPageView.getShareButton(detailView).setOnClickListener(new DetailShareClickListener(this));
	}
}
