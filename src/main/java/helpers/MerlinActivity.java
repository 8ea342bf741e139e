package helpers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.novoda.merlin.Merlin;
import com.novoda.merlin.c_2;
import com.novoda.merlin.e_2;
import com.novoda.merlin.o_2;

public abstract class MerlinActivity extends AppCompatActivity {

    protected Merlin merlin;

    public abstract Merlin createMerlin();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        merlin = createMerlin();
    }

    protected void registerConnectable(e_2 connectable) {
        merlin.registerConnectable(connectable);
    }

    protected void registerDisconnectable(o_2 disconnectable) {
        merlin.registerDisconnectable(disconnectable);
    }

    protected void registerBindable(c_2 bindable) {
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
