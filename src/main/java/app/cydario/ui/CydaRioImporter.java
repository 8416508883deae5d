/*
 * Reads a JSON description of a CydaRio from a stream and writes it into the app database through
 * the DAOs reached via MainActivity.getDatabase(). importCydaRio reads the whole text with
 * readStream, parses it and branches on the "version" field; each branch inserts the parent
 * CydaRio first so that its generated uid can be stored on every child row. In versions 2 and 3,
 * resources and units are inserted before techs, so JSON ids used in later sections can be
 * translated to database uids through sparse lookup tables. Prerequisite links are written in a
 * final pass, after every tech exists. Any failure is rethrown unchanged through sneakyThrow.
 */
package app.cydario.ui;

import android.util.SparseArray;
import android.util.SparseLongArray;

import welmefen.tech_tree.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cydario.data.Benefit;
import app.cydario.data.PreTech;
import app.cydario.data.Resource;
import app.cydario.data.ResourceBenefitMapping;
import app.cydario.data.ResourceItem;
import app.cydario.data.ResourceTechMapping;
import app.cydario.data.ResourceUnitMapping;
import app.cydario.data.Tech;
import app.cydario.data.CydaRio;
import app.cydario.data.Unit;

/**
 * Importer for a [CydaRio] encoded as a JSON string.
 */
public final class CydaRioImporter {

    /**
     * Imports a [CydaRio] from the JSON read from [cydaRioInputStream] into the database.
     * The format versions 1 to 3 are supported; any other version is ignored.
     */
    public static void importCydaRio(InputStream cydaRioInputStream)
    {
        // Everything, including checked IOException and JSONException, is caught here and rethrown
        // by sneakyThrow, which lets this method leave out a throws clause while callers still
        // receive the original exception type.
        try {
            // Read JSON String from InputStream
            String inputJson = readStream(cydaRioInputStream);

            // Malformed JSON throws JSONException at this point, before anything has been written
            // to the database.
            JSONObject cydaRioObject = new JSONObject(inputJson);
            // getInt throws if "version" is missing or not numeric. A version with no matching
            // case falls through the switch without inserting anything, although the stream has
            // already been read and closed. The cases appear in the order 1, 3, 2, which has no
            // effect on which branch runs.
            switch (cydaRioObject.getInt("version")) {
                // Version 1: only techs and their prerequisites
                case 1: {
                    // The version 1 format carries no description, so the CydaRio is stored with
                    // an empty one.
                    final CydaRio cydaRio = new CydaRio(0, cydaRioObject.getString("name"), "");
                    // The insert must happen before any child is built, because every Tech below
                    // copies cydaRio.uid, which is taken from the insert's return value.
                    cydaRio.uid = MainActivity.getDatabase().cydaRioDao().insertCydaRio(cydaRio);

                    // Maps each tech's JSON "id" to the inserted Tech together with its source
                    // JSON object, so the prerequisite pass can resolve ids that refer to techs
                    // appearing later in the array.
                    SparseArray<ItemRecord> itemRecords = new SparseArray<>();

                    JSONArray cydaRioJsonTechs = cydaRioObject.getJSONArray("techs");
                    for (int i = 0, iA = cydaRioJsonTechs.length(); i < iA; i++) {
                        JSONObject techObject = cydaRioJsonTechs.getJSONObject(i);

                        Tech tech = new Tech(
                                0,
                                cydaRio.uid,
                                techObject.getString("name"),
                                techObject.getString("description"),
                                null,
                                false
                        );
                        // The uid returned by the insert replaces the placeholder 0, and the
                        // prerequisite pass reads it later through the ItemRecord.
                        tech.uid = MainActivity.getDatabase().techDao().insertTech(tech);

                        // If two techs share an id, put replaces the earlier record. The earlier
                        // tech stays in the database, but its prerequisites are never read and no
                        // other tech can reference it.
                        itemRecords.put(
                                techObject.getInt("id"),
                                new ItemRecord(tech, techObject)
                        );
                    }

                    // This second pass runs only after all techs are inserted, so a prerequisite
                    // may appear anywhere in the array. SparseArray index order follows ascending
                    // JSON id, not array order.
                    for (int i = 0, iA = itemRecords.size(); i < iA; i++) {
                        Tech tech =  itemRecords.valueAt(i).tech;

                        JSONArray preTechs =  itemRecords.valueAt(i).json.getJSONArray("preTechs");
                        for (int j = 0, jA = preTechs.length(); j < jA; j++) {
                            PreTech preTech = new PreTech(
                                    tech.uid,
                                    itemRecords.get(preTechs.getInt(j)).tech.uid
                            );
                            MainActivity.getDatabase().preTechDao().insert(preTech);
                        }
                    }

                    break;
                }

                // Version 3: characteristics are given by name
                case 3: {
                    final CydaRio cydaRio = new CydaRio(0, cydaRioObject.getString("name"), cydaRioObject.getString("description"));
                    cydaRio.uid = MainActivity.getDatabase().cydaRioDao().insertCydaRio(cydaRio);

                    // Translates JSON resource ids to database uids. SparseLongArray.get returns 0
                    // for an unknown id, so a mapping that names a missing resource is stored with
                    // resource uid 0 instead of failing.
                    SparseLongArray resourceUids = new SparseLongArray();
                    JSONArray cydaRioJsonResources = cydaRioObject.getJSONArray("resources");
                    for (int i = 0, iA = cydaRioJsonResources.length(); i < iA; i++) {
                        JSONObject resourceObject = cydaRioJsonResources.getJSONObject(i);
                        Resource resource = new Resource(
                                0,
                                cydaRio.uid,
                                resourceObject.getString("name"),
                                resourceObject.getString("description"),
                                resourceObject.getInt("color")
                        );
                        resource.uid = MainActivity.getDatabase().resourceDao().insert(resource);
                        // For example, a resource with "id": 4 that is inserted as row 17 stores
                        // the pair 4 to 17 here, and every later mapping that names resource 4
                        // resolves to 17.
                        resourceUids.put(resourceObject.getInt("id"), resource.uid);
                    }

                    // Filled while units are inserted, so that techs and benefits further down can
                    // reference units by their JSON id.
                    SparseLongArray unitUids = new SparseLongArray();
                    JSONArray cydaRioJsonUnits = cydaRioObject.getJSONArray("units");
                    for (int i = 0, iA = cydaRioJsonUnits.length(); i < iA; i++) {
                        JSONObject unitObject = cydaRioJsonUnits.getJSONObject(i);

                        Unit unit = new Unit(
                                0,
                                cydaRio.uid,
                                unitObject.getString("name"),
                                unitObject.getString("description")
                        );
                        unit.uid = MainActivity.getDatabase().unitDao().insert(unit);
                        unitUids.put(unitObject.getInt("id"), unit.uid);

                        // Each entry is a two-element array of a JSON resource id and a string
                        // value. For example, [4, "10"] links this unit to the resource registered
                        // under id 4, with the value "10".
                        JSONArray unitResources = unitObject.getJSONArray("resources");
                        for (int j = 0, jA = unitResources.length(); j < jA; j++) {
                            JSONArray resourceMapping = unitResources.getJSONArray(j);

                            ResourceUnitMapping resourceUnitMapping = new ResourceUnitMapping(
                                    unit.uid,
                                    resourceUids.get(resourceMapping.getInt(0)),
                                    resourceMapping.getString(1)
                            );
                            MainActivity.getDatabase().resourceMappingDao().insertUnitMapping(resourceUnitMapping);
                        }

                        // In this version each characteristic is a pair of a name string and a
                        // value string, stored as given.
                        JSONArray unitCharacteristics = unitObject.getJSONArray("characteristics");
                        for (int j = 0, jA = unitCharacteristics.length(); j < jA; j++) {
                            JSONArray characteristics = unitCharacteristics.getJSONArray(j);
                            // Only the unit slot of the ResourceItem is filled. The tech and
                            // benefit slots stay null, which ties the characteristic to this unit
                            // alone.
                            ResourceItem resourceUnitItem = new ResourceItem(
                                    0,
                                    cydaRio.uid,
                                    null,
                                    null,
                                    unit.uid,
                                    characteristics.getString(0),
                                    characteristics.getString(1)
                            );
                            MainActivity.getDatabase().characteristicsDao().insert(resourceUnitItem);
                        }
                    }

                    SparseArray<ItemRecord> itemRecords = new SparseArray<>();
                    JSONArray cydaRioJsonTechs = cydaRioObject.getJSONArray("techs");
                    for (int i = 0, iA = cydaRioJsonTechs.length(); i < iA; i++) {
                        JSONObject techObject = cydaRioJsonTechs.getJSONObject(i);
                        // The unit reference is optional. A missing or non-numeric "unit" makes
                        // getInt throw JSONException, which is swallowed so the tech is stored
                        // with a null unit.
                        Long unit = null;
                        try {
                            // A present but unknown unit id does not leave null:
                            // SparseLongArray.get returns 0, which is boxed to a Long of 0 and
                            // stored as the tech's unit.
                            unit = unitUids.get(techObject.getInt("unit"));
                        } catch (JSONException e) {

                        }
                        Tech tech = new Tech(
                                0,
                                cydaRio.uid,
                                techObject.getString("name"),
                                techObject.getString("description"),
                                unit,
                                false
                        );
                        // The generated uid is needed right away, because the resource mappings,
                        // characteristics and benefits below all reference this tech by it.
                        tech.uid = MainActivity.getDatabase().techDao().insertTech(tech);

                        itemRecords.put(
                                techObject.getInt("id"),
                                new ItemRecord(tech, techObject)
                        );

                        // Uses the same [resourceId, value] pairs as the unit resources, resolved
                        // through resourceUids, so an unknown id again yields uid 0.
                        JSONArray techResources = techObject.getJSONArray("resources");
                        for (int j = 0, jA = techResources.length(); j < jA; j++) {
                            JSONArray resourceMapping = techResources.getJSONArray(j);

                            ResourceTechMapping resourceTechMapping = new ResourceTechMapping(
                                    tech.uid,
                                    resourceUids.get(resourceMapping.getInt(0)),
                                    resourceMapping.getString(1)
                            );
                            MainActivity.getDatabase().resourceMappingDao().insertTechMapping(resourceTechMapping);
                        }

                        JSONArray techCharacteristics = techObject.getJSONArray("characteristics");
                        for (int j = 0, jA = techCharacteristics.length(); j < jA; j++) {
                            JSONArray characteristics = techCharacteristics.getJSONArray(j);
                            // Only the tech slot is filled, so this characteristic belongs to the
                            // tech and not to a unit or benefit.
                            ResourceItem resourceTechItem = new ResourceItem(
                                    0,
                                    cydaRio.uid,
                                    tech.uid,
                                    null,
                                    null,
                                    characteristics.getString(0),
                                    characteristics.getString(1)
                            );
                            MainActivity.getDatabase().characteristicsDao().insert(resourceTechItem);
                        }

                        // Benefits are nested inside their tech and are inserted with tech.uid as
                        // their owner, not with the CydaRio uid.
                        JSONArray techBenefits = techObject.getJSONArray("benefits");
                        for (int j = 0, jA = techBenefits.length(); j < jA; j++) {
                            JSONObject benefitObject = techBenefits.getJSONObject(j);
                            // The same optional-unit handling as for techs: a missing key leaves
                            // null, and an unknown id yields 0.
                            Long benefitUnit  = null;
                            try {
                                benefitUnit = unitUids.get(benefitObject.getInt("unit"));
                            } catch (JSONException e) {

                            }
                            Benefit benefit = new Benefit(
                                    0,
                                    tech.uid,
                                    benefitObject.getString("name"),
                                    benefitObject.getString("description"),
                                    benefitUnit
                            );
                            // The returned uid is what the benefit's resource mappings and
                            // characteristics below refer to.
                            benefit.uid = MainActivity.getDatabase().benefitDao().insert(benefit);

                            JSONArray benefitResources = benefitObject.getJSONArray("resources");
                            for (int k = 0, kA = benefitResources.length(); k < kA; k++) {
                                JSONArray resourceMapping = benefitResources.getJSONArray(k);

                                ResourceBenefitMapping resourceBenefitMapping = new ResourceBenefitMapping(
                                        benefit.uid,
                                        resourceUids.get(resourceMapping.getInt(0)),
                                        resourceMapping.getString(1)
                                );
                                MainActivity.getDatabase().resourceMappingDao().insertBenefitMapping(resourceBenefitMapping);
                            }

                            JSONArray benefitCharacteristics =
                                    benefitObject.getJSONArray("characteristics");
                            for (int k = 0, kA = benefitCharacteristics.length(); k < kA; k++) {
                                JSONArray characteristics = benefitCharacteristics.getJSONArray(k);
                                // Only the benefit slot is set here. The unit slot stays null, so
                                // the row belongs to this benefit.
                                ResourceItem resourceUnitItem = new ResourceItem(
                                        0,
                                        cydaRio.uid,
                                        null,
                                        benefit.uid,
                                        null,
                                        characteristics.getString(0),
                                        characteristics.getString(1)
                                );
                                MainActivity.getDatabase().characteristicsDao().insert(resourceUnitItem);
                            }
                        }
                    }

                    // The same deferred prerequisite pass as in version 1, run after every tech of
                    // this version has been inserted.
                    for (int i = 0, iA = itemRecords.size(); i < iA; i++) {
                        Tech tech =  itemRecords.valueAt(i).tech;

                        JSONArray preTechs =  itemRecords.valueAt(i).json.getJSONArray("preTechs");
                        for (int j = 0, jA = preTechs.length(); j < jA; j++) {
                            PreTech preTech = new PreTech(
                                    tech.uid,
                                    itemRecords.get(preTechs.getInt(j)).tech.uid
                            );
                            MainActivity.getDatabase().preTechDao().insert(preTech);
                        }
                    }
                    break;
                }

                // Version 2: characteristics are referenced by their id
                case 2: {
                    // Same flow as version 3; the only difference is that characteristic names are
                    // looked up by id in a table defined at the top level.
                    final CydaRio cydaRio = new CydaRio(0, cydaRioObject.getString("name"), cydaRioObject.getString("description"));
                    cydaRio.uid = MainActivity.getDatabase().cydaRioDao().insertCydaRio(cydaRio);

                    SparseLongArray resourceUids = new SparseLongArray();
                    JSONArray cydaRioJsonResources = cydaRioObject.getJSONArray("resources");
                    for (int i = 0, iA = cydaRioJsonResources.length(); i < iA; i++) {
                        JSONObject resourceObject = cydaRioJsonResources.getJSONObject(i);
                        Resource resource = new Resource(
                                0,
                                cydaRio.uid,
                                resourceObject.getString("name"),
                                resourceObject.getString("description"),
                                resourceObject.getInt("color")
                        );
                        resource.uid = MainActivity.getDatabase().resourceDao().insert(resource);
                        resourceUids.put(resourceObject.getInt("id"), resource.uid);
                    }

                    // Maps a characteristic id to its name. This table must be filled before units
                    // and techs are read, because their characteristic pairs carry only the id.
                    SparseArray<String> characteristicsIdNameMap = new SparseArray<>();
                    JSONArray cydaRioJsonCharacteristics = cydaRioObject.getJSONArray("characteristics");
                    for (int i = 0, iA = cydaRioJsonCharacteristics.length(); i < iA; i++) {
                        // A repeated id keeps the name from its last occurrence in the array.
                        characteristicsIdNameMap.put(
                                cydaRioJsonCharacteristics.getJSONObject(i).getInt("id"),
                                cydaRioJsonCharacteristics.getJSONObject(i).getString("name")
                        );
                    }

                    SparseLongArray unitUids = new SparseLongArray();
                    JSONArray cydaRioJsonUnits = cydaRioObject.getJSONArray("units");
                    for (int i = 0, iA = cydaRioJsonUnits.length(); i < iA; i++) {
                        JSONObject unitObject = cydaRioJsonUnits.getJSONObject(i);

                        Unit unit = new Unit(
                                0,
                                cydaRio.uid,
                                unitObject.getString("name"),
                                unitObject.getString("description")
                        );
                        unit.uid = MainActivity.getDatabase().unitDao().insert(unit);
                        unitUids.put(unitObject.getInt("id"), unit.uid);

                        JSONArray unitResources = unitObject.getJSONArray("resources");
                        for (int j = 0, jA = unitResources.length(); j < jA; j++) {
                            JSONArray resourceMapping = unitResources.getJSONArray(j);
                            ResourceUnitMapping resourceUnitMapping = new ResourceUnitMapping(
                                    unit.uid,
                                    resourceUids.get(
                                            resourceMapping.getInt(0)
                                    ),
                                    resourceMapping.getString(1)
                            );
                            MainActivity.getDatabase().resourceMappingDao().insertUnitMapping(resourceUnitMapping);
                        }

                        JSONArray unitCharacteristics = unitObject.getJSONArray("characteristics");
                        for (int j = 0, jA = unitCharacteristics.length(); j < jA; j++) {
                            JSONArray characteristics = unitCharacteristics.getJSONArray(j);
                            ResourceItem resourceUnitItem = new ResourceItem(
                                    0,
                                    cydaRio.uid,
                                    null,
                                    null,
                                    unit.uid,
                                    characteristicsIdNameMap.get(characteristics.getInt(0)),
                                    characteristics.getString(1)
                            );
                            MainActivity.getDatabase().characteristicsDao().insert(resourceUnitItem);
                        }
                    }

                    SparseArray<ItemRecord> itemRecords = new SparseArray<>();
                    JSONArray cydaRioJsonTechs = cydaRioObject.getJSONArray("techs");
                    for (int i = 0, iA = cydaRioJsonTechs.length(); i < iA; i++) {
                        JSONObject techObject = cydaRioJsonTechs.getJSONObject(i);
                        Long unit = null;
                        try {
                            // A missing "unit" key throws JSONException and leaves unit null; an
                            // id absent from unitUids gives 0.
                            unit = unitUids.get(techObject.getInt("unit"));
                        } catch
                        (JSONException e) {

                        }
                        Tech tech = new Tech(
                                0,
                                cydaRio.uid,
                                techObject.getString("name"),
                                techObject.getString("description"),
                                unit,
                                false
                        );
                        tech.uid = MainActivity.getDatabase().techDao().insertTech(tech);

                        itemRecords.put(
                                techObject.getInt("id"),
                                new ItemRecord(tech, techObject)
                        );

                        JSONArray techResources = techObject.getJSONArray("resources");
                        for (int j = 0, jA = techResources.length(); j < jA; j++) {
                            JSONArray resourceMapping =
                                    techResources.getJSONArray(j);
                            ResourceTechMapping resourceTechMapping = new ResourceTechMapping(
                                    tech.uid,
                                    resourceUids.get(
                                            resourceMapping.getInt(0)
                                    ),
                                    resourceMapping.getString(1)
                            );
                            MainActivity.getDatabase().resourceMappingDao().insertTechMapping(resourceTechMapping);
                        }

                        JSONArray techCharacteristics = techObject.getJSONArray("characteristics");
                        for (int j = 0, jA = techCharacteristics.length(); j < jA; j++) {
                            JSONArray characteristics = techCharacteristics.getJSONArray(j);
                            ResourceItem resourceTechItem = new ResourceItem(
                                    0,
                                    cydaRio.uid,
                                    tech.uid,
                                    null,
                                    null,
                                    characteristicsIdNameMap.get(characteristics.getInt(0)),
                                    characteristics.getString(1)
                            );
                            MainActivity.getDatabase().characteristicsDao().insert(resourceTechItem);
                        }

                        JSONArray techBenefits = techObject.getJSONArray("benefits");
                        for (int j = 0, jA = techBenefits.length(); j < jA; j++) {
                            JSONObject benefitObject = techBenefits.getJSONObject(j);
                            Long benefitUnit  = null;
                            try {
                                benefitUnit = unitUids.get(benefitObject.getInt("unit"));
                            } catch (JSONException e) {

                            }
                            Benefit benefit = new Benefit(
                                    0,
                                    tech.uid,
                                    benefitObject.getString("name"),
                                    benefitObject.getString("description"),
                                    benefitUnit
                            );
                            benefit.uid = MainActivity.getDatabase().benefitDao().insert(benefit);

                            JSONArray benefitResources = benefitObject.getJSONArray("resources");
                            for (int k = 0, kA = benefitResources.length(); k < kA; k++) {
                                JSONArray resourceMapping = benefitResources.getJSONArray(k);
                                ResourceBenefitMapping resourceBenefitMapping = new ResourceBenefitMapping(
                                        benefit.uid,
                                        resourceUids.get(
                                                resourceMapping.getInt(0)
                                        ),
                                        resourceMapping.getString(1)
                                );
                                MainActivity.getDatabase().resourceMappingDao().insertBenefitMapping(resourceBenefitMapping);
                            }
                            JSONArray benefitCharacteristics =
                                    benefitObject.getJSONArray("characteristics");
                            for (int k = 0, kA = benefitCharacteristics.length(); k < kA; k++) {
                                JSONArray characteristics = benefitCharacteristics.getJSONArray(k);
                                ResourceItem resourceUnitItem = new ResourceItem(
                                        0,
                                        cydaRio.uid,
                                        null,
                                        benefit.uid,
                                        null,
                                        characteristicsIdNameMap.get(characteristics.getInt(0)),
                                        characteristics.getString(1)
                                );
                                MainActivity.getDatabase().characteristicsDao().insert(resourceUnitItem);
                            }
                        }
                    }

                    // Prerequisites are linked only after every tech of this version exists, so
                    // forward references resolve. An unknown prerequisite id throws
                    // NullPointerException.
                    for (int i = 0, iA = itemRecords.size(); i < iA; i++) {
                        Tech tech =  itemRecords.valueAt(i).tech;

                        JSONArray preTechs =  itemRecords.valueAt(i).json.getJSONArray("preTechs");
                        for (int j = 0, jA = preTechs.length(); j < jA; j++) {
                            PreTech preTech = new PreTech(
                                    tech.uid,
                                    itemRecords.get(preTechs.getInt(j)).tech.uid
                            );
                            MainActivity.getDatabase().preTechDao().insert(preTech);
                        }
                    }

                    break;
                }
            }
        } catch (Throwable thrown) {
            // The throw keyword is needed only so the compiler sees this path end. sneakyThrow
            // never returns and throws the original Throwable itself, and because T is inferred as
            // RuntimeException here, no checked exception has to be declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Converts a stream to a String and closes the stream.
     *
     * @param input The stream.
     * @return The stream converted to a string.
     */
    public static String readStream(InputStream input) throws IOException
    {
        // Declared outside the try so the value survives the finally block that closes the stream.
        String result;
        try {
            // The \A delimiter matches only the start of input, so the single token that next()
            // returns is the whole stream, decoded with the platform default charset. An empty
            // stream makes next() throw NoSuchElementException, and a null input fails when the
            // Scanner is built.
            result = new Scanner(input).useDelimiter("\\A").next();
        } finally {
            // The stream is closed whether or not the read succeeds.
            if (input != null) input.close();
        }
        // Reached only when next() returned, so result is always assigned here.
        return result;
    }

    // Rethrows any exception unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // Because of type erasure the cast to T is not checked at run time, so the original
        // throwable is thrown unchanged, whatever its actual type.
        throw (T) thrown;
    }
}
