/*
 * Handles the confirm button of a delete dialog. It deletes the item from the database with the
 * DAO picked by the holder's entity type, then removes it from the holder's list and tells the
 * RecyclerView adapter.
 */
package app.cydario.ui

import android.content.DialogInterface
import app.cydario.data.Benefit
import app.cydario.data.Resource
import app.cydario.data.Tech
import app.cydario.data.CydaRio
import app.cydario.data.Unit
import welmefen.tech_tree.MainActivity

class DeleteClickListener(private val holder: DeleteEntityListener, private val item: Any?, val position: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Target order: tech, tech tree, unit, resource, benefit
        when(holder.entityType.ordinal) {
            // The cast throws ClassCastException if item is not of the type that this ordinal
            // stands for.
            0 -> MainActivity.database.techDao().delete(item as Tech)
            1 -> MainActivity.database.cydaRioDao().delete(item as CydaRio)
            2 -> MainActivity.database.unitDao().delete(item as Unit)
            3 -> MainActivity.database.resourceDao().delete(item as Resource)
            4 -> MainActivity.database.benefitDao().delete(item as Benefit)
        }
        // This step runs for any ordinal, even one no branch matched; position must still be a
        // valid index in holder.items.
        holder.items.removeAt(position)
        holder.recyclerView.adapter?.notifyItemRemoved(position)
    }

}
