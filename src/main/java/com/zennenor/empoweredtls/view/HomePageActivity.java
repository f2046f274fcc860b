/*
 * Empty AppCompat activity with no members or behaviour of its own.
 */
package com.zennenor.empoweredtls.view;

import androidx.appcompat.app.AppCompatActivity;

public class HomePageActivity extends AppCompatActivity {

}
