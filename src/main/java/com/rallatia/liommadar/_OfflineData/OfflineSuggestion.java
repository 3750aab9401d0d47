/*
 * Picks one suggestion card from locally stored advice and signs. listSuggestion loads the advice
 * for the section and five sign groups. ChooseSigns then adds advice whose sign ids match a loaded
 * sign, filtered by marital status. If nothing matched, checkIfEpmty falls back to advice filtered
 * by marital status alone. The result is one random card, or a fixed placeholder.
 */
package com.rallatia.liommadar._OfflineData;

import android.content.Context;

import com.rallatia.liommadar.Main.Main.RecyclerMain.RecyclerModel;
import com.rallatia.liommadar.Other.Signs.ModelSign;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.respons.Advice.Advices;
import com.rallatia.liommadar._Core.respons.UserData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OfflineSuggestion {
    Context context;
    UserData userData;
    int section;
    List<Advices> advicesList = new ArrayList<>();
    List<RecyclerModel> modelList = new ArrayList<>();
    List<ModelSign> beforePeriods = new ArrayList<>();
    List<ModelSign> nowPeriods = new ArrayList<>();
    List<ModelSign> signPsychics = new ArrayList<>();
    List<ModelSign> Secretions = new ArrayList<>();
    List<ModelSign> others = new ArrayList<>();

    /**
     * Copied from userData at the start of listSuggestion; both helpers call equals on it, so a
     * null status throws.
     */
    String married;

    /**
     * stepNumber is stored as section, which selects the advice set that gets loaded.
     */
    public OfflineSuggestion(Context context, UserData userData, int stepNumber) {
        this.context = context;
        this.section = stepNumber;
        this.userData = userData;
    }

    public RecyclerModel listSuggestion() {
        married = userData.getMarital_status();
        new DataBaseAccess().setAdvice(context, advicesList, true, section);
        new DataBaseAccess().setNewSign(context, beforePeriods, "before", true);
        new DataBaseAccess().setNewSign(context, nowPeriods, "now", true);
        new DataBaseAccess().setNewSign(context, signPsychics, "psychic", true);
        new DataBaseAccess().setNewSign(context, Secretions, "secretions", true);
        new DataBaseAccess().setNewSign(context, others, "other", true);

        // Each sign group is matched on its own, so advice tied to several signs can be added more
        // than once, which gives it more weight in the shuffle.
        if (!beforePeriods.isEmpty()) {
            ChooseSigns(beforePeriods);
        }
        if (!nowPeriods.isEmpty()) {
            ChooseSigns(nowPeriods);
        }
        if (!signPsychics.isEmpty()) {
            ChooseSigns(signPsychics);
        }
        if (!Secretions.isEmpty()) {
            ChooseSigns(Secretions);
        }
        if (!others.isEmpty()) {
            ChooseSigns(others);
        }

        // Sign-matched advice wins; general advice is used only when no sign matched at all.
        if (modelList.size() != 0) {

            Collections.shuffle(modelList);
            return modelList.get(0);
        } else if (advicesList.size() != 0) {
            checkIfEpmty();
            if (!modelList.isEmpty()) {
                Collections.shuffle(modelList);
                return modelList.get(0);
            }
        }
        // Placeholder card with a fixed title and message, returned when no advice fits.
        return new RecyclerModel("\u062f\u06cc\u062a\u0627\u06cc\u06cc \u0646\u062f\u0627\u0631\u06cc\u0645",
                "\u0647\u06cc\u0686 \u062f\u06cc\u062a\u0627\u06cc\u06cc \u062b\u0628\u062a \u0646\u0634\u062f\u0647");

    }

    /**
     * Adds "single" advice only for single users and "married" advice only for married users.
     * Advice tagged with any other value is added for everyone.
     */
    private void checkIfEpmty() {
        for (int i1 = 0; i1 < advicesList.size(); i1++) {

            if (!advicesList.get(i1).getMarital_status().equals("single")) {
                if (advicesList.get(i1).getMarital_status().equals("married")) {
                    if (married.equals("married")) {
                        modelList.add(new RecyclerModel("\u062a\u0648\u0635\u06cc\u0647 \u0627\u0645\u0631\u0648\u0632", advicesList.get(i1).getText()));

                    }

                } else {
                    modelList.add(new RecyclerModel("\u062a\u0648\u0635\u06cc\u0647 \u0627\u0645\u0631\u0648\u0632", advicesList.get(i1).getText()));
                }
            } else {
                if (married.equals("single")) {
                    modelList.add(new RecyclerModel("\u062a\u0648\u0635\u06cc\u0647 \u0627\u0645\u0631\u0648\u0632", advicesList.get(i1).getText()));
                }
            }

        }
    }

    /**
     * Parses each sign-id string of each advice and compares it with each sign's id; -1 never
     * matches, and a non-numeric id throws NumberFormatException. On a match, "single" and
     * "married" advice is added only when the tag equals the user's status, and any other tag
     * always adds. Example: sign 7, married advice with ids ["-1","7"], married user gives one
     * card.
     */
    private void ChooseSigns(List<ModelSign> list) {
        for (int i1 = 0; i1 < list.size(); i1++) {
            for (int i2 = 0; i2 < advicesList.size(); i2++) {
                // Advice without a sign list is skipped here but can still be chosen through
                // checkIfEpmty.
                if (advicesList.get(i2).getSings() != null) {
                    for (int i3 = 0; i3 < advicesList.get(i2).getSings().size(); i3++) {
                        if (advicesList.get(i2).getMarital_status().equals("single") &&
                                Integer.parseInt(advicesList.get(i2).getSings().get(i3)) != -1 &&
                                list.get(i1).getId() == Integer.parseInt(advicesList.get(i2).getSings().get(i3))) {
                            if (married.equals("single")) {
                                modelList.add(new RecyclerModel("\u062a\u0648\u0635\u06cc\u0647 \u0627\u0645\u0631\u0648\u0632", advicesList.get(i2).getText()));
                            }
                        } else if (advicesList.get(i2).getMarital_status().equals("married") &&
                                Integer.parseInt(advicesList.get(i2).getSings().get(i3)) != -1 &&
                                list.get(i1).getId() == Integer.parseInt(advicesList.get(i2).getSings().get(i3))) {
                            if (married.equals("married")) {
                                modelList.add(new RecyclerModel("\u062a\u0648\u0635\u06cc\u0647 \u0627\u0645\u0631\u0648\u0632", advicesList.get(i2).getText()));
                            }
                        } else if (Integer.parseInt(advicesList.get(i2).getSings().get(i3)) != -1 &&
                                list.get(i1).getId() == Integer.parseInt(advicesList.get(i2).getSings().get(i3))) {

                            modelList.add(new RecyclerModel("\u062a\u0648\u0635\u06cc\u0647 \u0627\u0645\u0631\u0648\u0632", advicesList.get(i2).getText()));

                        }
                    }


                }
            }

        }
    }
}
