/*
 * Feeds JSON tree files of versions 1, 2 and 3, an unknown version and malformed text to
 * CydaRioImporter.importCydaRio, then reads the stored tree back through every DAO. describe
 * flattens a tree into sorted text lines, so each test compares one expected string that depends
 * neither on query order nor on the uids the database assigns. References inside a file use the
 * file's own ids, and the expected lines show them resolved to names.
 */
package app.cydario.ui;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.cydario.AppTest;
import app.cydario.data.Benefit;
import app.cydario.data.CydaRio;
import app.cydario.data.Resource;
import app.cydario.data.ResourceItem;
import app.cydario.data.ResourceSummary;
import app.cydario.data.Tech;
import app.cydario.data.Unit;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONException;
import org.junit.Test;
import welmefen.tech_tree.db.AppDatabase;

public class ImporterTest extends AppTest {
    /** Riding names a prerequisite that comes later in the file; Farming and Fields have no "unit". */
    static final String V3 = """
        {"version": 3, "name": "Kingdom", "description": "Old lands",
         "resources": [{"id": 5, "name": "Gold", "description": "Coins", "color": -256},
                       {"id": 6, "name": "Wood", "description": "", "color": -16711936}],
         "units": [{"id": 3, "name": "Knight", "description": "Rides",
                    "resources": [[5, "4"]], "characteristics": [["Attack", "3"]]}],
         "techs": [
          {"id": 2, "name": "Riding", "description": "Horses", "unit": 3, "preTechs": [1],
           "resources": [[5, "10"], [6, "2"]], "characteristics": [["Era", "1"]],
           "benefits": [{"name": "Stables", "description": "More", "unit": 3,
                         "resources": [[6, "1"]], "characteristics": [["Speed", "+1"]]},
                        {"name": "Fields", "description": "", "resources": [], "characteristics": []}]},
          {"id": 1, "name": "Farming", "description": "", "preTechs": [],
           "resources": [], "characteristics": [], "benefits": []},
          {"id": 4, "name": "Chivalry", "description": "", "preTechs": [2, 1],
           "resources": [], "characteristics": [], "benefits": []}]}
        """;

    @Test
    public void version3ImportsResourcesUnitsTechsBenefitsAndPrerequisites() {
        // The tree's name|description comes first, then the B, R, T and U lines in sorted order; a
        // missing unit prints as unit=null, and Riding's preTechs [1] comes out as Farming, though
        // Farming appears later in the file.
        assertEquals("""
            Kingdom|Old lands
            B Riding/Fields||unit=null|[]|[]
            B Riding/Stables|More|unit=Knight|[Wood=1]|[Speed=+1]
            R Gold|Coins|-256
            R Wood||-16711936
            T Chivalry||unit=null|pre=[Farming, Riding]|[]|[]
            T Farming||unit=null|pre=[]|[]|[]
            T Riding|Horses|unit=Knight|pre=[Farming]|[Gold=10, Wood=2]|[Era=1]
            U Knight|Rides|[Gold=4]|[Attack=3]""", describe(importTree(V3)));
    }

    @Test
    public void version2NamesCharacteristicsByTheirId() {
        // Version 2 lists characteristics on their own, so Guard's [8, "2"] resolves through id 8
        // to Armor=2 and Smithing's [9, "1"] through id 9 to Era=1.
        assertEquals("""
            Realm|Two
            B Smithing/Plates||unit=Guard|[Iron=1]|[Armor=+1]
            R Iron||7
            T Mining||unit=null|pre=[]|[]|[]
            T Smithing||unit=Guard|pre=[Mining]|[Iron=3]|[Era=1]
            U Guard||[Iron=5]|[Armor=2]""", describe(importTree("""
            {"version": 2, "name": "Realm", "description": "Two",
             "resources": [{"id": 1, "name": "Iron", "description": "", "color": 7}],
             "characteristics": [{"id": 8, "name": "Armor"}, {"id": 9, "name": "Era"}],
             "units": [{"id": 1, "name": "Guard", "description": "",
                        "resources": [[1, "5"]], "characteristics": [[8, "2"]]}],
             "techs": [
              {"id": 1, "name": "Smithing", "description": "", "unit": 1, "preTechs": [2],
               "resources": [[1, "3"]], "characteristics": [[9, "1"]],
               "benefits": [{"name": "Plates", "description": "", "unit": 1,
                             "resources": [[1, "1"]], "characteristics": [[8, "+1"]]}]},
              {"id": 2, "name": "Mining", "description": "", "preTechs": [],
               "resources": [], "characteristics": [], "benefits": []}]}
            """)));
    }

    @Test
    public void version1ImportsTechsAndPrerequisitesUnderAnEmptyDescription() {
        // A version 1 file has no tree description, and the tree line ends right after the bar, so
        // an empty string is stored; its techs get no resources, characteristics or benefits.
        assertEquals("""
            Space|
            T Fuel||unit=null|pre=[]|[]|[]
            T Rockets|Up|unit=null|pre=[Fuel]|[]|[]""", describe(importTree("""
            {"version": 1, "name": "Space", "techs": [
              {"id": 1, "name": "Rockets", "description": "Up", "preTechs": [2]},
              {"id": 2, "name": "Fuel", "description": "", "preTechs": []}]}
            """)));
    }

    @Test
    public void anUnknownVersionInsertsNothingAndABadFileRaisesTheError() {
        // Version 4 returns without throwing and leaves no tree behind.
        CydaRioImporter.importCydaRio(stream("{\"version\": 4, \"name\": \"Four\", \"techs\": []}"));
        assertTrue(db().cydaRioDao().getAllTechTrees().isEmpty());
        // Text that isn't JSON, and an object lacking keys the importer reads, both let a
        // JSONException escape the importer.
        assertThrows(JSONException.class, () -> CydaRioImporter.importCydaRio(stream("not a tree")));
        assertThrows(JSONException.class, () -> CydaRioImporter.importCydaRio(stream("{\"name\": \"None\"}")));
    }

    static InputStream stream(String json) {
        // Wraps the JSON text as the UTF-8 byte stream the importer reads.
        return new ByteArrayInputStream(json.getBytes(UTF_8));
    }

    /** Imports json and returns the uid of the tree it made. */
    private static long importTree(String json) {
        CydaRioImporter.importCydaRio(stream(json));
        List<CydaRio> trees = db().cydaRioDao().getAllTechTrees();
        // Relies on getAllTechTrees listing the tree just imported last.
        return trees.get(trees.size() - 1).uid;
    }

    /** The whole tree as sorted lines: names, descriptions, units, prerequisites, amounts, characteristics. */
    static String describe(long tree) {
        AppDatabase db = db();
        // Lines are collected unsorted and sorted once at the end, so the order of each DAO's
        // results does not matter.
        List<String> lines = new ArrayList<>();
        for (Resource r : db.resourceDao().getResourcesByTree(tree)) {
            lines.add("R " + r.name + "|" + r.description + "|" + r.color);
        }
        for (Unit u : db.unitDao().getUnitsByCydaRio(tree)) {
            lines.add("U " + u.name + "|" + u.description + "|" + amounts(db.resourceMappingDao().getResourcesForUnit(u.uid))
                    + "|" + amounts(db.characteristicsDao().getByUnit(u.uid)));
        }
        for (Tech t : db.techDao().getTechsForTree(tree)) {
            // Prerequisite names are sorted inside the line, so Chivalry's [2, 1] shows as
            // [Farming, Riding].
            List<String> pre = new ArrayList<>();
            for (Tech p : db.preTechDao().getPreTechs(t.uid)) {
                pre.add(p.name);
            }
            Collections.sort(pre);
            lines.add("T " + t.name + "|" + t.description + "|unit=" + unitName(t.unit) + "|pre=" + pre + "|"
                    + amounts(db.resourceMappingDao().getResourcesForTech(t.uid)) + "|" + amounts(db.characteristicsDao().getByTech(t.uid)));
            for (Benefit b : db.benefitDao().getBenefitsByTech(t.uid)) {
                // Each benefit is prefixed with its tech's name, so benefits of different techs
                // stay apart and sort under their tech.
                lines.add("B " + t.name + "/" + b.name + "|" + b.description + "|unit=" + unitName(b.unit) + "|"
                        + amounts(db.resourceMappingDao().getResourcesForBenefit(b.uid)) + "|" + amounts(db.characteristicsDao().getByBenefit(b.uid)));
            }
        }
        Collections.sort(lines);
        // The tree line is inserted after sorting, so it stays first.
        CydaRio cydaRio = db.cydaRioDao().getCydaRioById(tree);
        lines.add(0, cydaRio.name + "|" + cydaRio.description);
        return String.join("\n", lines);
    }

    private static String unitName(Long uid) {
        // Looks the unit up by uid to print its name; a null uid prints as null.
        return uid == null ? "null" : db().unitDao().getUnitById(uid).name;
    }

    private static String amounts(List<?> rows) {
        List<String> shown = new ArrayList<>();
        for (Object row : rows) {
            // Resource summaries and characteristic items both print as name=amount and are
            // sorted, as in [Gold=10, Wood=2]; a row of any other type fails the cast.
            shown.add(row instanceof ResourceSummary s ? s.name + "=" + s.amount
                    : ((ResourceItem) row).name + "=" + ((ResourceItem) row).amount);
        }
        Collections.sort(shown);
        return shown.toString();
    }
}
