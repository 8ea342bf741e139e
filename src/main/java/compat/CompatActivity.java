/*
 * An AppCompatActivity with nothing added; subclasses get the compat base under this name.
 */
package compat;

import androidx.appcompat.app.AppCompatActivity;

public class CompatActivity extends AppCompatActivity {
}
