/*
 * Supplies the rows of a module page from a list of PageItem objects and picks one of four layouts
 * by the item's inner type. getView inflates a layout once, keeps its child views in a holder
 * stored as the view's tag, and on reuse only rebinds text and images. Theme colours come from the
 * owning ModulePageLayout, and images load through its image loader at widths derived from its
 * width. Each row built this way also gets a press listener and a click listener that dispatches
 * the item's actions.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.a21.client424686.R;
import cn.a21.client424686.component.ModulePageLayout;

import java.util.ArrayList;

public final class PageItemAdapter extends BaseAdapter implements ViewProvider {

	/**
	 * Package-visible so the image click listeners can start the viewer activity from it.
	 */
	Context context;
	/**
	 * Read for themeId, which picks the text colour and, for ids 8 and 9, alternating row
	 * backgrounds.
	 */
	PageConfig config;
	private ArrayList items;
	/**
	 * Colour last returned by applyTheme; each new inflation overwrites it before applying it to
	 * that row's labels.
	 */
	private int textColor;
	private LayoutInflater inflater;
	
	/**
	 * Owning layout, which supplies the width, image loader, default images and theme colours used
	 * while binding.
	 */
	final ModulePageLayout layout;
	
	public PageItemAdapter(final ModulePageLayout layout, Context context, ArrayList items, PageConfig config) {
		this.layout = layout;
		this.context = context;
		this.items = items;
		this.config = config;
		// The inflater is looked up once from the context given here and reused for every row.
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions index the list directly, so an out-of-range position throws
		// IndexOutOfBoundsException.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, so it names a slot rather than a particular item.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A null item, or one without an inner part, skips all binding and click setup, and the
		// given convertView is returned as it came, possibly null.
		final PageItem item = (PageItem) this.items.get(position);
		
		if (item != null && item.inner != null) {
			// Type 1 builds a text row, 2 a post detail row and 3 a text-and-image row; any other
			// value falls to the single text/image layout.
			switch (item.inner.type)
			{
				case 1:
					TextHolder txtHolder = null;
					// A convertView tagged with this case's holder type is reused. Theme colours
					// and the alternating background are applied only when a row is first
					// inflated.
					if (convertView != null && convertView.getTag() instanceof TextHolder)
					{
						txtHolder = (TextHolder)convertView.getTag();
					}
					else
					{
						// Inflating with a null root means the layout's own root layout_
						// attributes are not applied against a parent.
						convertView = this.inflater.inflate(R.layout.app_view_page_text, null);
						
						txtHolder = new TextHolder(this);
						txtHolder.title = (TextView)convertView.findViewById(R.id.text_page_item_title);
						txtHolder.content = (TextView)convertView.findViewById(R.id.text_page_item_content);
						txtHolder.image = (ImageView)convertView.findViewById(R.id.image_page_item_thumbnail);
						
						//theme
						textColor = ModulePageLayout.applyTheme(this.layout, convertView, config.themeId);
						txtHolder.title.setTextColor(textColor);
						txtHolder.content.setTextColor(textColor);
						// Themes 8 and 9 stripe rows by position parity: under theme 8, position 4
						// gets evenColorA and position 5 gets oddColorA, and theme 9 uses the B
						// pair. Ids up to 7 set no background here.
						if (config.themeId > 7) {
							if (config.themeId == 8) {
								if (position % 2 == 0) {	
									convertView.setBackgroundColor(ModulePageLayout.getThemeColors(this.layout).evenColorA);
								}
								else {
									convertView.setBackgroundColor(ModulePageLayout.getThemeColors(this.layout).oddColorA);
								}
							}
							else if (config.themeId == 9) {
								if (position % 2 == 0) {	
									convertView.setBackgroundColor(ModulePageLayout.getThemeColors(this.layout).evenColorB);
								}
								else {
									convertView.setBackgroundColor(ModulePageLayout.getThemeColors(this.layout).oddColorB);
								}
							}
						}
						
						// Storing the holder as the tag is what lets the instanceof check above
						// recognise this row and reuse it.
						convertView.setTag(txtHolder);
					}
					// Empty strings empty the field and an empty image hides its view, so a reused
					// row keeps nothing of the item it showed before.
					if (!item.title.equals("")) {
						txtHolder.title.setText(item.title);
					}
					else {
						txtHolder.title.setText("");
					}
					if (!item.text.equals("")) {
						// Body text is parsed as HTML, while the title is set as plain text.
						txtHolder.content.setText(Html.fromHtml(item.text));
					}
					else {
						txtHolder.content.setText("");
					}
					
					String imgUrl = "";
					if (item.inner.type == 2 && item.inner.detail !=null && item.imageUrl.equals("")) {
						if (item.inner.detail.reply != null && !item.inner.detail.reply.image.equals("")) {
							imgUrl = item.inner.detail.reply.image;
						}
					}else{
						imgUrl = item.imageUrl;
					}
					
					// An empty image string hides the thumbnail with GONE, so it takes no space in
					// the row.
					if (!imgUrl.equals("")) {
						txtHolder.image.setVisibility(View.VISIBLE);
						int width;
						int adjust = 20;
						// Thumbnail width is the layout width less a 20 dp margin; for example 720
						// px less 40 px, when 20 dp converts to 40 px, gives 680 px.
						width = ModulePageLayout.getWidth(this.layout) - DeviceUtil.dpToPx(this.context, adjust);
						// The same pixel width goes into the requested image URL and to the
						// loader, and the height argument is 0 in both.
						final String sourceId = ApiClient.buildImageUrl(this.context, imgUrl, width, 0);
						
						// The layout's default image is handed to the loader along with the target
						// view.
						ModulePageLayout.getImageLoader(this.layout).loadImage(this.context, sourceId, txtHolder.image, ModulePageLayout.getDefaultImage(this.layout), width, 0, null, 0);
					}
					else {
						txtHolder.image.setVisibility(View.GONE);
					}
					
					break;
				case 2: 
					DetailHolder dtlHolder = null;
					int height;
					// 32 dp in pixels, used as both width and height for the avatar.
					height = DeviceUtil.dpToPx(this.context, 32.0f);
					
					if (convertView != null && convertView.getTag() instanceof DetailHolder) {
						dtlHolder = (DetailHolder)convertView.getTag();
					}
					else {
						dtlHolder = new DetailHolder(this);
						
						convertView = this.inflater.inflate(R.layout.app_view_page_detail, null);
	
						dtlHolder.avatar = (ImageView)convertView.findViewById(R.id.image_page_item_avatar);
						dtlHolder.singleImage = (ImageView)convertView.findViewById(R.id.image_page_item_image);
						dtlHolder.title = (TextView)convertView.findViewById(R.id.text_page_item_title);
						dtlHolder.subtitle = (TextView)convertView.findViewById(R.id.text_page_item_subtitle);
						dtlHolder.description = (TextView)convertView.findViewById(R.id.text_page_item_description);
						dtlHolder.valueA = (TextView)convertView.findViewById(R.id.text_page_item_valueA);
						dtlHolder.valueB = (TextView)convertView.findViewById(R.id.text_page_item_valueB);
						dtlHolder.replyContainer = (RelativeLayout)convertView.findViewById(R.id.layout_page_item_reply);
						dtlHolder.replyUser = (TextView)convertView.findViewById(R.id.text_page_item_reply_user);
						dtlHolder.replyText = (TextView)convertView.findViewById(R.id.text_page_item_reply_text);
						dtlHolder.replyImage = (ImageView)convertView.findViewById(R.id.image_page_item_reply_thumbnail);
						
						//theme
						textColor = ModulePageLayout.applyTheme(this.layout, convertView, config.themeId);
						dtlHolder.title.setTextColor(textColor);
						dtlHolder.subtitle.setTextColor(textColor);	
						dtlHolder.description.setTextColor(textColor);
						dtlHolder.valueA.setTextColor(textColor);
						dtlHolder.valueB.setTextColor(textColor);
						dtlHolder.replyUser.setTextColor(textColor);
						dtlHolder.replyText.setTextColor(textColor);
						if (config.themeId > 7) {
							if (config.themeId == 8) {
								if (position % 2 == 0) {	
									convertView.setBackgroundColor(ModulePageLayout.getThemeColors(this.layout).evenColorA);
								}
								else {
									convertView.setBackgroundColor(ModulePageLayout.getThemeColors(this.layout).oddColorA);
								}
							}
							else if (config.themeId == 9) {
								if (position % 2 == 0) {	
									convertView.setBackgroundColor(ModulePageLayout.getThemeColors(this.layout).evenColorB);
								}
								else {
									convertView.setBackgroundColor(ModulePageLayout.getThemeColors(this.layout).oddColorB);
								}
							}
						}

						convertView.setTag(dtlHolder);
					}
					
					// As in a text row, an empty field shows nothing of a reused row's item before.
					if (!item.inner.detail.title.equals("")) {
						dtlHolder.title.setText(Html.fromHtml(item.inner.detail.title));
					}
					else {
						dtlHolder.title.setText("");
					}
					if (!item.inner.detail.subtitle.equals("")) {
						dtlHolder.subtitle.setText(Html.fromHtml(item.inner.detail.subtitle));
					}
					else {
						dtlHolder.subtitle.setText("");
					}
					if (!item.inner.detail.description.equals("")) {
						dtlHolder.description.setText(Html.fromHtml(item.inner.detail.description));
					}
					else {
						dtlHolder.description.setText("");
					}
					
					// The counts follow localized labels through plain string concatenation of
					// whatever valueA and valueB hold.
					dtlHolder.valueA.setText(this.context.getString(R.string.txt_hits) + item.inner.detail.valueA);
					dtlHolder.valueB.setText(this.context.getString(R.string.txt_comments) + item.inner.detail.valueB);
					
					// The avatar loads its image string unchanged, without buildImageUrl, at the
					// 32 dp square size.
					if (!item.inner.detail.image.equals("")) {
						dtlHolder.avatar.setVisibility(View.VISIBLE);
						ModulePageLayout.getImageLoader(this.layout).loadImage(this.context, item.inner.detail.image, dtlHolder.avatar, ModulePageLayout.getDefaultImageLarge(this.layout), height, height, null, 0);
					}
					else {
						// INVISIBLE, not GONE, keeps the avatar's space so the row's layout does
						// not shift.
						dtlHolder.avatar.setVisibility(View.INVISIBLE);
					}
					
					// A reply and the single image exclude each other: a reply shows its container
					// and hides the single image, and without one the container is hidden.
					if (item.inner.detail.reply != null) {
						dtlHolder.replyContainer.setVisibility(View.VISIBLE);
						dtlHolder.singleImage.setVisibility(View.GONE);
						
						// The reply's author is shown as @user: in its own view, with the reply
						// text beside it.
						dtlHolder.replyUser.setText("@" + item.inner.detail.reply.user + ":");
						dtlHolder.replyText.setText(item.inner.detail.reply.text);
						
						if (!item.inner.detail.reply.image.equals("")) {
							dtlHolder.replyImage.setVisibility(View.VISIBLE);
							// Reply and single images both request a 150 dp width with height 0.
							int width = DeviceUtil.dpToPx(this.context, 150.0f);
							final String sourceId = ApiClient.buildImageUrl(this.context, item.inner.detail.reply.image, width, 0);
							
							ModulePageLayout.getImageLoader(this.layout).loadImage(this.context, sourceId, dtlHolder.replyImage, ModulePageLayout.getDefaultImage(this.layout), width, 0, null, 0);
							
							// A new listener on every bind replaces the one left by the row's
							// previous item.
							dtlHolder.replyImage.setClickable(true);
							dtlHolder.replyImage.setOnClickListener(new ReplyImageClickListener(this, item));
						}else{
							dtlHolder.replyImage.setVisibility(View.GONE);
						}
					}
					else {
						dtlHolder.replyContainer.setVisibility(View.GONE);
						if (!item.inner.detail.singleImage.equals("")) {
							dtlHolder.singleImage.setVisibility(View.VISIBLE);
							int width = DeviceUtil.dpToPx(this.context, 150.0f);
							final String sourceId = ApiClient.buildImageUrl(this.context, item.inner.detail.singleImage, width, 0);
							
							ModulePageLayout.getImageLoader(this.layout).loadImage(this.context, sourceId, dtlHolder.singleImage, ModulePageLayout.getDefaultImage(this.layout), width, 0, null, 0);
							
							dtlHolder.singleImage.setClickable(true);
							// The click opens the detail's raw singleImage string, not the sized
							// URL loaded into the view.
							dtlHolder.singleImage.setOnClickListener(new ImageClickListener(this, item));
						}
						else {
							dtlHolder.singleImage.setVisibility(View.GONE);
						}
					}
					
					break;
				case 3: 
					TextImageHolder ti2Holder = null;
					
					if (convertView != null && convertView.getTag() instanceof TextImageHolder) {
						ti2Holder = (TextImageHolder)convertView.getTag();
					}
					else {
						ti2Holder = new TextImageHolder(this);
						
						convertView = this.inflater.inflate(R.layout.app_view_page_text_image, null);
	
						ti2Holder.title = (TextView)convertView.findViewById(R.id.text_page_item_title);
						ti2Holder.image = (ImageView)convertView.findViewById(R.id.image_page_item_thumbnail);
						ti2Holder.subtitle = (TextView)convertView.findViewById(R.id.text_page_item_subtitle);
						ti2Holder.info = (TextView)convertView.findViewById(R.id.text_page_item_info);
						
						//theme
						textColor = ModulePageLayout.applyTheme(this.layout, convertView, config.themeId);
						ti2Holder.title.setTextColor(textColor);
						ti2Holder.subtitle.setTextColor(textColor);	
						ti2Holder.info.setTextColor(textColor);	
						if (config.themeId > 7) {
							if (config.themeId == 8) {
								if (position % 2 == 0) {	
									convertView.setBackgroundColor(ModulePageLayout.getThemeColors(this.layout).evenColorA);
								}
								else {
									convertView.setBackgroundColor(ModulePageLayout.getThemeColors(this.layout).oddColorA);
								}
							}
							else if (config.themeId == 9) {
								if (position % 2 == 0) {	
									convertView.setBackgroundColor(ModulePageLayout.getThemeColors(this.layout).evenColorB);
								}
								else {
									convertView.setBackgroundColor(ModulePageLayout.getThemeColors(this.layout).oddColorB);
								}
							}
						}

						convertView.setTag(ti2Holder);
					}

					// As in a text row, an empty field shows nothing of a reused row's item before;
					// a hidden image takes no taps either.
					if (!item.inner.textImage.title.equals("")) {
						ti2Holder.title.setText(item.inner.textImage.title);
					}
					else {
						ti2Holder.title.setText("");
					}
					if (!item.inner.textImage.subtitle.equals("")) {
						ti2Holder.subtitle.setText(item.inner.textImage.subtitle);
					}
					else {
						ti2Holder.subtitle.setText("");
					}
					if (!item.inner.textImage.info.equals("")) {
						ti2Holder.info.setText(item.inner.textImage.info);
					}
					else {
						ti2Holder.info.setText("");
					}
					
					if (!item.inner.textImage.image.equals(""))
					{
						ti2Holder.image.setVisibility(View.VISIBLE);
						// Layout width times 3/2 is treated as dp and converted; for example a
						// width of 401 gives 1203 / 2 = 601 in integer division, then 601 dp in
						// pixels.
						int width = ModulePageLayout.getWidth(this.layout) * 3 / 2;
						width = DeviceUtil.dpToPx(this.context, width);
						
						ModulePageLayout.getImageLoader(this.layout).loadImage(this.context, ApiClient.buildImageUrl(this.context, item.inner.textImage.image, width, 0), ti2Holder.image, ModulePageLayout.getDefaultImage(this.layout), width, 0, null, 0);
						
						ti2Holder.image.setClickable(true);
						// Tapping the picture goes to a TextImageClickListener bound to this
						// adapter and item.
						ti2Holder.image.setOnClickListener(new TextImageClickListener(this, item));
					}
					else
					{
						ti2Holder.image.setVisibility(View.GONE);
					}
					
					break;
				default:
					// Any other type, including 0 or negative values, uses the single layout.
					SingleHolder sglHolder = null;
					if (convertView != null && convertView.getTag() instanceof SingleHolder)
					{
						sglHolder = (SingleHolder)convertView.getTag();		
					}
					else
					{
						convertView = this.inflater.inflate(R.layout.app_view_page_single, null);
						
						sglHolder = new SingleHolder(this);
						sglHolder.text = (TextView)convertView.findViewById(R.id.text_page_item_text);
						sglHolder.image = (ImageView)convertView.findViewById(R.id.image_page_item_image);
						
						//theme
						textColor = ModulePageLayout.applyTheme(this.layout, convertView, config.themeId);
						sglHolder.text.setTextColor(textColor);		
						if (config.themeId > 7) {
							if (config.themeId == 8) {
									if (position % 2 == 0) {	
										convertView.setBackgroundColor(ModulePageLayout.getThemeColors(this.layout).evenColorA);
									}
									else {
										convertView.setBackgroundColor(ModulePageLayout.getThemeColors(this.layout).oddColorA);
									}
							}
							else if (config.themeId == 9) {
								if (position % 2 == 0) {	
									convertView.setBackgroundColor(ModulePageLayout.getThemeColors(this.layout).evenColorB);
								}
								else {
									convertView.setBackgroundColor(ModulePageLayout.getThemeColors(this.layout).oddColorB);
								}
							}
						}
						
						convertView.setTag(sglHolder);
					}
					
					// Empty fields hide their view here, so reused rows show no stale text or
					// image.
					if (!item.title.equals(""))
					{
						sglHolder.text.setVisibility(View.VISIBLE);
						sglHolder.text.setText(item.title);
					}
					else
					{
						sglHolder.text.setVisibility(View.GONE);
					}
					if (!item.imageUrl.equals(""))
					{
						sglHolder.image.setVisibility(View.VISIBLE);
						
						// Here the item's own size feeds the width through scaledSize, unlike the
						// other layouts, which use fixed margins or ratios.
						int width = DeviceUtil.scaledSize(ModulePageLayout.getWidth(this.layout), item.size, true);
					
						ModulePageLayout.getImageLoader(this.layout).loadImage(this.context, ApiClient.buildImageUrl(this.context, item.imageUrl, width, 0), sglHolder.image, ModulePageLayout.getDefaultImage(this.layout), width, 0, null, 0);
					}
					else
					{
						sglHolder.image.setVisibility(View.GONE);
					}
			}
			
			//click action
			if (convertView != null) {
				convertView.setClickable(true);
				// The press listener receives this adapter and the row position.
				convertView.setOnTouchListener(new ItemPressListener(this, position));
				// Clicks go to ItemClickListener, which runs the item's selected or first action.
				convertView.setOnClickListener(new ItemClickListener(this.layout, item));
			}
		}	
		
		return convertView;
	}
	
}
