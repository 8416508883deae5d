package welmefen.tech_tree

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.room.Room
import app.cydario.ui.CydaRioListFragment
import welmefen.tech_tree.db.AppDatabase

/**
 * The start: opens the database and shows the list of trees; every screen is a fragment replaced
 * into R.id.root.
 */
class MainActivity : AppCompatActivity() {
    companion object {
        /** The code queries on the main thread everywhere. */
        @JvmStatic
        lateinit var database: AppDatabase
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every onCreate, including the one after a configuration change, builds a new instance
        // and overwrites this one.
        database = Room.databaseBuilder(applicationContext, AppDatabase::class.java, "tech_tree")
            .allowMainThreadQueries()
            .build()
        setContentView(R.layout.activity_main)
        // After recreation the fragment manager restores the screen that was shown, and replacing
        // it would lose that screen.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.root, CydaRioListFragment()).commit()
        }
    }
}
