/*
 * Inflates the email item layout and reads the app name to check that the generated R ids and
 * strings match the packaged resources.
 */
package com.zalvonia.tempmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void layoutFromTheWrittenResourcesInflatesWithItsIds() {
        Application app = RuntimeEnvironment.getApplication();
        View item = LayoutInflater.from(app).inflate(R.layout.item_email, null);
        // The literal id must find the same view as R.id.senderText, which pins that id's value.
        TextView sender = item.findViewById(2131296502);
        assertNotNull(sender);
        assertEquals(R.id.senderText, sender.getId());
        assertEquals("Temp Mail", app.getString(R.string.app_name));
    }
}
