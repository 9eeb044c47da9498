package de.garravex.aebesuchsbericht;

public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static int ButtonAlle = 2131230723;
        public static int ButtonApr = 2131230724;
        public static int ButtonAug = 2131230725;
        public static int ButtonDec = 2131230726;
        public static int ButtonFeb = 2131230727;
        public static int ButtonJan = 2131230728;
        public static int ButtonJul = 2131230729;
        public static int ButtonJun = 2131230730;
        public static int ButtonMar = 2131230731;
        public static int ButtonMay = 2131230732;
        public static int ButtonNov = 2131230733;
        public static int ButtonOct = 2131230734;
        public static int ButtonSep = 2131230735;
        public static int Listview1 = 2131230738;
        public static int ListviewCare = 2131230739;
        public static int TextInputEditMenge1 = 2131230749;
        public static int TextInputEditTextCareText = 2131230750;
        public static int TextInputEditTextDatum = 2131230751;
        public static int TextInputEditTextInfo1 = 2131230752;
        public static int TextInputEditTextName = 2131230753;
        public static int TextInputEditTextNameId = 2131230754;
        public static int TextInputEditTextOrt = 2131230755;
        public static int TextInputEditTextPhone1 = 2131230756;
        public static int TextInputEditTextPlz = 2131230757;
        public static int TextInputEditTextStr1 = 2131230758;
        public static int TextInputEditTextTime = 2131230759;
        public static int TextInputEditTextZeit1 = 2131230760;
        public static int TextInputLayoutDiagnose1 = 2131230761;
        public static int TextInputLayoutOrt = 2131230762;
        public static int TextInputLayoutPhone1 = 2131230763;
        public static int TextInputLayoutPlz = 2131230764;
        public static int TextInputLayoutStr1 = 2131230765;
        public static int TextViewDate1 = 2131230766;
        public static int TextViewId = 2131230767;
        public static int TextViewIdCare = 2131230768;
        public static int TextViewIdStamm = 2131230769;
        public static int TextViewInfoText = 2131230770;
        public static int TextViewName1 = 2131230771;
        public static int TextViewOrt1 = 2131230772;
        public static int buttonBackupTableMain = 2131230860;
        public static int buttonBackupTableVisits = 2131230861;
        public static int buttonBehandlung = 2131230862;
        public static int buttonNameSuchen = 2131230863;
        public static int buttonNewBehandlung = 2131230864;
        public static int buttonNewEintrag = 2131230865;
        public static int buttonRestoreTableMain = 2131230867;
        public static int buttonRestoreTableVisits = 2131230868;
        public static int buttonShowAll = 2131230869;
        public static int buttonSpeichern = 2131230870;
        public static int buttonSqlDelete = 2131230871;
        public static int button_stammdatenliste = 2131230872;
        public static int button_uebersichtbesuche = 2131230873;
        public static int editTextYear = 2131230946;
        public static int editText_settingMaxItems = 2131230947;
        public static int editText_settingSText1 = 2131230948;
        public static int editText_settingSText2 = 2131230949;
        public static int editText_settingSText3 = 2131230950;
        public static int footer = 2131230976;
        public static int header = 2131230989;
        public static int imageButtonSettings = 2131231004;
        public static int imageButtonphone1 = 2131231005;
        public static int myLayout = 2131231086;
        public static int root_edge = 2131231151;
        public static int scroll_view = 2131231163;
        public static int textView = 2131231237;
        public static int textView3 = 2131231238;
        public static int textViewCareName = 2131231239;
        public static int textViewCarefilter = 2131231240;
        public static int textViewCount = 2131231241;
        public static int textViewId = 2131231242;
        public static int textView_demo = 2131231243;
        public static int textViewfilter = 2131231244;
    }

    public static final class layout {
        private layout() {}

        public static int activity_auswwertung1 = 2131427356;
        public static int activity_main = 2131427357;
        public static int activity_settings = 2131427358;
        public static int activity_stammdaten_details = 2131427359;
        public static int activity_stammdaten_liste = 2131427360;
        public static int activity_taetigkeit_details = 2131427361;
        public static int activity_taetigkeit_liste = 2131427362;
        public static int item_view = 2131427381;
        public static int item_viewcare = 2131427382;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;
    }

    public static final class string {
        private string() {}

        public static int Akt_Besuch = 2131689472;
        public static int Alle = 2131689473;
        public static int AlleAnzeigen = 2131689474;
        public static int AllePatienten = 2131689475;
        public static int Alter = 2131689476;
        public static int Anzahl_Datensaetze = 2131689477;
        public static int Bemerkung = 2131689478;
        public static int Besuche = 2131689479;
        public static int Datenbank_Voll = 2131689480;
        public static int Datum = 2131689481;
        public static int Dauer = 2131689482;
        public static int Kontakt = 2131689483;
        public static int Kundendaten = 2131689484;
        public static int Kundennr = 2131689485;
        public static int KurzInfo = 2131689486;
        public static int Liste_Besuche = 2131689487;
        public static int Liste_Kunden = 2131689488;
        public static int Menge = 2131689489;
        public static int Menue01 = 2131689490;
        public static int Menue02 = 2131689491;
        public static int Monat = 2131689492;
        public static int Neuer_Besuch = 2131689493;
        public static int Neuer_Kunde = 2131689494;
        public static int Ort = 2131689495;
        public static int PLZ = 2131689496;
        public static int SQLTableDelete = 2131689497;
        public static int Speichern = 2131689498;
        public static int Stammdaten = 2131689499;
        public static int Str = 2131689500;
        public static int Suchen_Name = 2131689501;
        public static int TestVersion = 2131689502;
        public static int Zeit = 2131689503;
        public static int Zeitraum_auswaehlen = 2131689504;
        public static int app_label = 2131689533;
        public static int app_name = 2131689534;
        public static int s_FrageLoeschen = 2131689666;
        public static int s_GeloeschtOk = 2131689667;
        public static int s_LoeschenNein = 2131689668;
        public static int s_ja = 2131689669;
        public static int s_nein = 2131689670;
    }

    public static final class style {
        private style() {}

        public static int Base_Theme_AEBesuchsbericht = 2131755083;
        public static int Theme_AEBesuchsbericht = 2131755532;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;
    }

    public static final class color {
        private color() {}

        public static int black = 2131034145;
        public static int purple_200 = 2131034872;
        public static int purple_500 = 2131034873;
        public static int purple_700 = 2131034874;
        public static int teal_200 = 2131034887;
        public static int teal_700 = 2131034888;
        public static int white = 2131034891;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_baseline_settings_24 = 2131165320;
        public static int ic_launcher_background = 2131165330;
        public static int ic_launcher_foreground = 2131165331;
    }
}
