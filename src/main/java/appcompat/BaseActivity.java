package appcompat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain AppCompat activity base; nothing is injected.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
