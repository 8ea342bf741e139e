/*
 * Base screen that owns a Merlin connectivity monitor, which subclasses build in createMerlin;
 * onCreate calls it after the super call. The monitor is bound in onResume and unbound in onPause,
 * so callbacks arrive only while the screen is in the foreground.
 */
package helpers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.novoda.merlin.Merlin;
import com.novoda.merlin.Bindable;
import com.novoda.merlin.Connectable;
import com.novoda.merlin.Disconnectable;

public abstract class MerlinActivity extends AppCompatActivity {

    protected Merlin merlin;

    public abstract Merlin createMerlin();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        merlin = createMerlin();
    }

    /**
     * Call these only after onCreate has run, since merlin is null before then.
     */
    protected void registerConnectable(Connectable connectable) {
        merlin.registerConnectable(connectable);
    }

    protected void registerDisconnectable(Disconnectable disconnectable) {
        merlin.registerDisconnectable(disconnectable);
    }

    protected void registerBindable(Bindable bindable) {
        merlin.registerBindable(bindable);
    }

    @Override
    public void onResume() {
        super.onResume();
        merlin.bind();
    }

    @Override
    public void onPause() {
        merlin.unbind();
        super.onPause();
    }
}
