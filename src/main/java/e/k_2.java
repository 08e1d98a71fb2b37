package e;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain AppCompat activity base for screens that need no injected fields.
 */
public class k_2 extends AppCompatActivity {
}
