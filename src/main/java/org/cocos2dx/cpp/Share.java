/*
 * Opens sharing in one named app through an ACTION_SEND intent limited by setPackage. If the image
 * path points to an existing file, its MIME type comes from the file extension and the file is
 * attached as EXTRA_STREAM. Otherwise the intent is sent as plain text.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Share {

	public static void twitter(String msg, String img, String url) {
		Context con = Cocos2dxActivity.getContext();

		Intent intent = new Intent(Intent.ACTION_SEND);

		File imageFileToShare = new File(img);

		if (imageFileToShare.exists()) {
			// The extension is the text after the last dot, lowercased; "shot.PNG" gives idx 4 and
			// ext "png". A name with no dot gives idx -1 and leaves ext empty.
			int idx = imageFileToShare.getName().lastIndexOf('.');
			String ext = "";
			if (idx >= 0) {
				ext = imageFileToShare.getName().substring(idx + 1).toLowerCase();
			}

			String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);

			intent.setType(mimeType);

			Uri uri = Uri.fromFile(imageFileToShare);
			intent.putExtra(Intent.EXTRA_STREAM, uri);

		} else {
			intent.setType("text/plain");
		}

		String shareText;
		// msg and url are joined by one space. When url is empty the text is msg alone, without a
		// trailing space.
		if (url.isEmpty()) {
			shareText = msg;
		}
		else {
			shareText = msg + " " + url;
		}
		intent.putExtra(Intent.EXTRA_TEXT, shareText);

		intent.setPackage("com.twitter.android");
		// startActivity throws ActivityNotFoundException when no installed app has the set
		// package.
		con.startActivity(intent);
	}

	public static void facebook(String img, String url) {
		Context con = Cocos2dxActivity.getContext();

		Intent intent = new Intent(Intent.ACTION_SEND);

		File imageFileToShare = new File(img);

		// When an image file exists only the file is attached and url is not added. url is sent as
		// text only when there is no image file.
		if(imageFileToShare.exists()){
			int idx = imageFileToShare.getName().lastIndexOf('.');
			String ext = "";
			if (idx >= 0) {
				ext = imageFileToShare.getName().substring(idx + 1).toLowerCase();
			}
			
			String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);

			intent.setType(mimeType);

			Uri uri = Uri.fromFile(imageFileToShare);
			intent.putExtra(Intent.EXTRA_STREAM, uri);

		}else{
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, url);
		}
		intent.setPackage("com.facebook.katana");
		con.startActivity(intent);
	}

}
