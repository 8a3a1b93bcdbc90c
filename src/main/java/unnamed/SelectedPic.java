package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of a selection: type 1 a device picture (picId its media id), type 3 the add cell
 * that ends every list; progress 100 once uploaded.
 */
public final class SelectedPic implements Parcelable
{
	public String picId;
	public int type;
	public int progress;
	/**
	 * PicUploadTask sets this to 1 once an upload attempt ends, whatever its outcome.
	 */
	public int removable;

	public SelectedPic()
	{
	}

	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel out, int flags)
	{
		// Fields are written in this order, and createFromParcel must read them back in the same
		// order.
		out.writeString(picId);
		out.writeInt(type);
		out.writeInt(progress);
		out.writeInt(removable);
	}

	public static final Parcelable.Creator<SelectedPic> CREATOR = new Parcelable.Creator<SelectedPic>()
	{
		public SelectedPic createFromParcel(Parcel in)
		{
			SelectedPic pic = new SelectedPic();
			pic.picId = in.readString();
			pic.type = in.readInt();
			pic.progress = in.readInt();
			pic.removable = in.readInt();
			return pic;
		}

		public SelectedPic[] newArray(int size)
		{
			return new SelectedPic[size];
		}
	};
}
