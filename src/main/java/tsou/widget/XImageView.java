package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tsou.lib.config.NetworkConstant;
import tsou.lib.protocol.Protocol;

/**
 * An ImageView that loads its picture from a URL off the UI thread. A bare file name is taken
 * from the server's upload folder (the blog server's for blog pictures).
 */
public class XImageView extends ImageView {
	private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
	private String mUrl;

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void load(String url, String base, final boolean background) {
		final String full = url == null || url.startsWith("http") ? url : base + url;
		mUrl = full;
		if (full == null) {
			return;
		}
		LOADER.execute(new Runnable() {
			@Override
			public void run() {
				try {
					byte[] data = Protocol.getInstance(getContext()).getBytes(full);
					final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					post(new Runnable() {
						@Override
						public void run() {
							// A recycled row may have asked for another picture meanwhile.
							if (bitmap == null || !full.equals(mUrl)) {
								return;
							}
							if (background) {
								setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
							} else {
								setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void setImageURL(String url) {
		load(url, NetworkConstant.sPortServe() + "upload/", false);
	}

	/** fitXY stretches the picture over the whole view. */
	public void setImageURL(String url, boolean fitXY) {
		setScaleType(fitXY ? ScaleType.FIT_XY : ScaleType.CENTER_CROP);
		setImageURL(url);
	}

	/** The picture centred inside the view, whole. */
	public void setImageURL8(String url) {
		setScaleType(ScaleType.CENTER_INSIDE);
		setImageURL(url);
	}

	public void setBackgroundURL(String url) {
		load(url, NetworkConstant.sPortServe() + "upload/", true);
	}

	public void setBlogBackgroundURL(String url) {
		load(url, "http://service.example/MobiSoft/upload/", true);
	}
}
