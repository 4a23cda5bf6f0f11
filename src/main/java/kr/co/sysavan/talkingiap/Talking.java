package kr.co.sysavan.talkingiap;

import android.app.Activity;
import android.os.Bundle;

import com.b.a.ResourceIds;

/**
 * The main screen that Intro opens once the intro has played.
 */
public class Talking extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceIds.Layouts.main);
	}
}
