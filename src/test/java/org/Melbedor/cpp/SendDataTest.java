/*
 * Presses MainActivity's three buttons in order and checks that textView1 shows each portal reply.
 */
package org.Melbedor.cpp;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dravibex.magicbackofdragon2.egame.R;
import com.wz.senddata.cj.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import portal.Portal;

public class SendDataTest extends GameHost {

	@Test
	public void eachButtonShowsThePortalsAnswer() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		TextView tv = activity.findViewById(R.id.textView1);
		activity.findViewById(R.id.button2).performClick();
		waitFor(() -> tv.getText().toString().startsWith("{\"prize\""));
		// The shown prize must be the one Portal kept under the empty key.
		assertEquals("{\"prize\":\"" + Portal.prizes.get("") + "\"}", tv.getText().toString());
		// Contact has to follow the lottery, because Portal answers hasPrize true only for a key
		// that already holds a prize.
		activity.findViewById(R.id.button3).performClick();
		waitFor(() -> tv.getText().toString().equals("{\"hasPrize\":true}"));
		assertEquals("13000000000", Portal.contacts.get(""));
		activity.findViewById(R.id.button4).performClick();
		// The redeem reply is a one-element array carrying the code's package id, 2 here.
		waitFor(() -> tv.getText().toString().equals("[{\"codeID\":2}]"));
	}
}
