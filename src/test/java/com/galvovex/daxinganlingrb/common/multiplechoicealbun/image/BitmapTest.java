/*
 * Exercises BitmapSaver and BitmapUtils on Robolectric bitmaps: saving JPEGs under the storage
 * root, decoding a file Uri at a reduced sample size, choosing that size, and resizing to a width
 * with or without a ratio.
 */
package com.galvovex.daxinganlingrb.common.multiplechoicealbun.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.galvovex.common.util.SystemUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BitmapTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Application context = RuntimeEnvironment.getApplication();

	@Test
	public void saveBitmapWritesJpegOnceUnderAppFolder() throws Exception {
		// This is external storage or the app's files folder, whichever getStorageRoot picks from
		// Robolectric's reported mount state.
		File expected = new File(SystemUtils.getStorageRoot(context), "Founder/dxalrb/images/a.jpg");

		assertEquals(expected.getAbsolutePath(), BitmapSaver.saveBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), "a.jpg"));
		byte[] written = Files.readAllBytes(expected.toPath());
		// The bytes FF D8 are the JPEG start-of-image marker, so the saver wrote JPEG data.
		assertEquals((byte) 0xFF, written[0]);
		assertEquals((byte) 0xD8, written[1]);
		// A second save under the same name returns the same path but leaves the first file's
		// bytes untouched, even though this bitmap is larger.
		assertEquals(expected.getAbsolutePath(), BitmapSaver.saveBitmap(Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888), "a.jpg"));
		assertArrayEquals(written, Files.readAllBytes(expected.toPath()));
		// A null bitmap gives an empty string rather than null or an exception.
		assertEquals("", BitmapSaver.saveBitmap(null, "b.jpg"));
	}

	@Test
	public void decodeSampledUriScalesBySampleSize() throws Exception {
		File file = folder.newFile("big.jpg");
		BitmapUtils.compressToFile(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), file.getPath());

		Bitmap bitmap = BitmapUtils.decodeSampledUri(context, Uri.fromFile(file), 100, 100);
		// The source is 400x300 and the request is 100x100, so the sample size is 3 and integer
		// division gives 133x100.
		assertEquals(400 / 3, bitmap.getWidth());
		assertEquals(300 / 3, bitmap.getHeight());
	}

	@Test
	public void calculateInSampleSizeTakesTheShorterSide() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = 300;
		options.outHeight = 400;
		// The expected 3 is the smaller ratio, 300/100, against 400/100 = 4. A request equal to
		// the image size gives 1.
		assertEquals(3, BitmapUtils.calculateInSampleSize(options, 100, 100));
		assertEquals(1, BitmapUtils.calculateInSampleSize(options, 300, 400));
	}

	@Test
	public void resizeBitmapKeepsAspectOrUsesRatio() {
		Bitmap source = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);

		// With the last argument 0, the height follows the source aspect: 400 * 600 / 800 = 300.
		assertEquals(300, BitmapUtils.resizeBitmap(source, 400, 0, 0).getHeight());
		// With 2, the expected height is the width halved: 400 / 2 = 200.
		Bitmap byRatio = BitmapUtils.resizeBitmap(source, 400, 0, 2);
		assertEquals(400, byRatio.getWidth());
		assertEquals(200, byRatio.getHeight());
	}
}
