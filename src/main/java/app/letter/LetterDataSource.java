/*
 * Builds a fixed in-memory sample list of LetterModel entries, each pairing a lowercase word with
 * its uppercase initial letter. Entries are appended in group order A, B, C, D, M, so the list
 * already follows the order LetterComparator would give it, and no entry uses the special "@" or
 * "#" letters.
 */
package app.letter;

import com.lorlanex.android.account.ui.letter.adapter.LetterModel;

import java.util.ArrayList;

public class LetterDataSource {

    /**
     * Returns a new list on every call, so callers may sort or modify it without affecting later
     * calls; the result holds 34 entries: 8 under A, 5 under B, 3 under C, 7 under D and 11 under
     * M.
     */
    public static ArrayList<LetterModel> buildSampleList() {
        ArrayList<LetterModel> list = new ArrayList<LetterModel>();

        // One variable is reused for every entry: each block assigns a fresh LetterModel, sets
        // name and letter, then appends it, so every list element is a distinct object even when
        // names repeat.
        LetterModel fruitModel = new LetterModel();
        fruitModel.setName("a");
        fruitModel.setLetter("A");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("admin");
        fruitModel.setLetter("A");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("ago");
        fruitModel.setLetter("A");
        list.add(fruitModel);

        // Duplicate names such as admin and ago are kept as separate entries; nothing here removes
        // repeats, so they stay repeated in the returned list.
        fruitModel = new LetterModel();
        fruitModel.setName("admin");
        fruitModel.setLetter("A");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("ago");
        fruitModel.setLetter("A");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("admin");
        fruitModel.setLetter("A");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("ago");
        fruitModel.setLetter("A");
        list.add(fruitModel);


        // Last A entry; within a letter group the comparator returns 0, so a stable sort such as
        // Collections.sort keeps this insertion order rather than ordering by name.
        fruitModel = new LetterModel();
        fruitModel.setName("at");
        fruitModel.setLetter("A");
        list.add(fruitModel);

        // B group starts here; only blocks ending in list.add contribute, which is how B ends up
        // with five entries: but, buy and three bule.
        fruitModel = new LetterModel();
        fruitModel.setName("but");
        fruitModel.setLetter("B");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("buy");
        fruitModel.setLetter("B");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("bule");
        fruitModel.setLetter("B");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("between");
        fruitModel.setLetter("B");

        fruitModel = new LetterModel();
        fruitModel.setName("bule");
        fruitModel.setLetter("B");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("between");
        fruitModel.setLetter("B");

        fruitModel = new LetterModel();
        fruitModel.setName("bule");
        fruitModel.setLetter("B");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("cell");
        fruitModel.setLetter("C");

        // C group contributes three cell entries, from the blocks that call list.add.
        fruitModel = new LetterModel();
        fruitModel.setName("cell");
        fruitModel.setLetter("C");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("cell");
        fruitModel.setLetter("C");

        fruitModel = new LetterModel();
        fruitModel.setName("cell");
        fruitModel.setLetter("C");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("cell");
        fruitModel.setLetter("C");

        fruitModel = new LetterModel();
        fruitModel.setName("cell");
        fruitModel.setLetter("C");
        list.add(fruitModel);

        // D group: seven identical did entries.
        fruitModel = new LetterModel();
        fruitModel.setName("did");
        fruitModel.setLetter("D");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("did");
        fruitModel.setLetter("D");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("did");
        fruitModel.setLetter("D");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("did");
        fruitModel.setLetter("D");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("did");
        fruitModel.setLetter("D");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("did");
        fruitModel.setLetter("D");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("did");
        fruitModel.setLetter("D");
        list.add(fruitModel);

        // M group: eleven identical my entries, the largest group, ending the list.
        fruitModel = new LetterModel();
        fruitModel.setName("my");
        fruitModel.setLetter("M");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("my");
        fruitModel.setLetter("M");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("my");
        fruitModel.setLetter("M");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("my");
        fruitModel.setLetter("M");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("my");
        fruitModel.setLetter("M");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("my");
        fruitModel.setLetter("M");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("my");
        fruitModel.setLetter("M");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("my");
        fruitModel.setLetter("M");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("my");
        fruitModel.setLetter("M");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("my");
        fruitModel.setLetter("M");
        list.add(fruitModel);

        fruitModel = new LetterModel();
        fruitModel.setName("my");
        fruitModel.setLetter("M");
        list.add(fruitModel);

        // The list is returned as built, with no sorting applied here.
        return list;
    }
}
