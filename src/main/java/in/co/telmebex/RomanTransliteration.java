/*
 * Shows the romantransliteration layout; its back image ends the activity with finish(), returning
 * to the screen that started it.
 */
package in.co.telmebex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * <p>Shows which Roman letters stand for which Assamese letters in the roman search.</p>
 */
public class RomanTransliteration extends AppCompatActivity {
    ImageView imgback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.romantransliteration);
        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(v -> finish());
    }
}
