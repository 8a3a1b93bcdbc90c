/*
 * Builds the album screen from its layout and wires it into the activity. The picture list from
 * the launching intent, the gallery and the index label are stored on the activity, and the label
 * starts at "1/total". The gallery then gets the image adapter, a spacing of -1 and the selection
 * listener, and the activity's header is set up last.
 */
package unnamed;

import android.content.Context;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.a21.client424686.AlbumActivity;
import unnamed.R;

public final class AlbumView extends RelativeLayout
{	
	final AlbumActivity albumActivity;
	
    public AlbumView(AlbumActivity albumactivity, Context context)
    {
    	super(context);
    	
    	albumActivity = albumactivity;
    	
    	inflate(context, R.layout.album, this);
    	// The picture list is stored first because the label text and the adapter below both read
    	// it.
    	AlbumActivity.setPicList(albumactivity, albumactivity.getIntent().getStringArrayExtra("piclist"));
    	AlbumActivity.setGallery(albumactivity, (Gallery)findViewById(R.id.album_gallery));
    	AlbumActivity.setIndexView(albumactivity, (TextView)findViewById(R.id.album_index));
    	AlbumActivity.getIndexView(albumactivity).setText("1/" + AlbumActivity.getPicList(albumactivity).length);
    	
        // 设置Activity中的图片适配器
        AlbumActivity.setImageAdapter(albumactivity, new AlbumImageAdapter(albumactivity, albumactivity, AlbumActivity.getPicList(albumactivity)));
        // 设置Activity中的Gallery，并且设置监听器
        AlbumActivity.getGallery(albumactivity).setSpacing(-1);
        AlbumActivity.getGallery(albumactivity).setAdapter(AlbumActivity.getImageAdapter(albumactivity));
        AlbumActivity.getGallery(albumactivity).setOnItemSelectedListener(new AlbumSelectionListener(this, albumactivity));
        
        albumactivity.initHeader(null, null);
    }
}
