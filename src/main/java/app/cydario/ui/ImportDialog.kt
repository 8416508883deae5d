/*
 * Imports a tech tree from either a bundled raw JSON resource or a file the user picks. The list
 * shows each bundled resource by its JSON "name" and imports it on tap. The button opens the
 * system document picker, and its result arrives in onActivityResult. After a successful import,
 * the target fragment, which must be a CydaRioListFragment, reloads its list.
 */
package app.cydario.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import welmefen.tech_tree.R
import org.json.JSONObject
import java.util.Scanner

/**
 * A [DialogFragment] which allows the user to import a [app.cydario.data.CydaRio] from a
 * file in their filesystem, or from a sample tech tree shipped with the app.
 */
class ImportDialog : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.import_dialog, container, false)

        // Each row's data is a raw resource id: RawNameLoader turns it into the label and
        // ImportAction runs when the row is clicked.
        view.findViewById<RecyclerView>(R.id.list).adapter = SimpleListAdapter(
            listOf(
                R.raw.tutorial,
                R.raw.twilight_imperium,
                R.raw.civilization_v,
                R.raw.interplanetary
            ),
            R.layout.list_item_text,
            RawNameLoader(),
            ImportAction()
        )

        view.findViewById<Button>(R.id.import_button).setOnClickListener {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            // The picker only offers documents with this MIME type.
            intent.setType("application/octet-stream")
            // Request code 0 is the one onActivityResult checks for.
            startActivityForResult(intent, 0)
        }

        return view
    }

    /**
     * Reads the "name" field of a JSON file in the raw resources.
     */
    inner class RawNameLoader : (Int) -> String {
        override fun invoke(rawResId: Int): String {
            val inputStream = resources.openRawResource(rawResId)
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // stream as one token; an empty resource throws NoSuchElementException.
            val contents = Scanner(inputStream).useDelimiter("\\A").next()
            inputStream?.close()

            // getString throws JSONException when the top-level object has no "name" field.
            return JSONObject(contents).getString("name")
        }
    }

    /**
     * Imports the specified [rawResId] tech tree, and refreshes the [ImportDialog]'s target
     * [CydaRioListFragment].
     */
    inner class ImportAction : (Int, Int) -> Unit {
        /**
         * The clicked position is not needed; only the resource id decides what gets imported.
         */
        override fun invoke(position: Int, rawResId: Int) {
            CydaRioImporter.importCydaRio(resources.openRawResource(rawResId))
            (targetFragment as CydaRioListFragment).setupRecycler(null)
            dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // The work sits in a run block so that return@run skips only the import and dismiss below
        // still runs.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && intent != null) run {
            try {
                val source = intent.data ?: return@run
                val inputStream = activity?.contentResolver?.openInputStream(source)
                CydaRioImporter.importCydaRio(inputStream)
                (targetFragment as CydaRioListFragment).setupRecycler(null)
            } catch (e: Exception) {
                // Any failure in this block, including a failed cast of targetFragment, ends in
                // this toast rather than a crash.
                e.printStackTrace()
                Toast.makeText(requireContext(), R.string.parsing_error, Toast.LENGTH_SHORT).show()
            }
        }
        // Runs for every result, including a cancelled picker, so the dialog always closes after
        // the picker returns.
        dismiss()
    }
}
