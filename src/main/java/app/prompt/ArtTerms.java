/*
 * Holds fixed app strings and three pairs of prompt-term lists: media, style and artist. Each pair
 * is a text list and a list of drawable resource IDs, and the two lists are matched by position.
 * All the data sits in static final fields that are filled when the class loads. Callers reach the
 * lists through the single INSTANCE, whose getters hand back the stored lists themselves, not
 * copies, so every caller shares the same six ArrayList objects.
 */
package app.prompt;

import kotlin.collections.CollectionsKt;

import com.peltemex.imagaine.R;

import java.util.ArrayList;

/**
 * App-wide constants plus the prompt term lists; each term list has a drawable list of the same order.
 */
public final class ArtTerms {
    /**
     * Two ad unit IDs sit side by side and nothing in this class chooses between them, so the
     * calling code decides which one a build uses; keep both in the same "ca-app-pub-.../..."
     * shape the ads library expects.
     */
    public static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String AD_UNIT_ID_DEBUG = "ca-app-pub-3940256099942544/1033173712";
    /**
     * The address ends in a slash, so a relative path added after it needs no separator of its
     * own; adding one would give a double slash.
     */
    public static final String APP_URL = "https://apps.example/artmaker/";
    /**
     * From here to TYPE the constants are plain string literals that nothing in this class reads.
     * Their values matter only where other code compares or looks up these exact strings, so
     * renaming a constant is safe but changing a value is not.
     */
    public static final String BANNER_URL = "bannerUrl";
    public static final String BUTTON = "button";
    public static final String FIREBASE_MESSAGE = "firebasemessage";
    public static final String GCM_DEVICE_TOKEN = "gcm_device_token";
    public static final String LINK = "link";
    public static final String PACKAGE_NAME = "packageName";
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    /**
     * The single shared instance. It is built before the lists below are assigned, which is
     * harmless only because the private constructor reads none of them; a constructor that touched
     * a list would see null.
     */
    public static final ArtTerms INSTANCE = new ArtTerms();
    /**
     * Prompt text for the media choice. CollectionsKt.arrayListOf copies the array into a new,
     * growable ArrayList, so the list can be resized, and a resize through a getter would reach
     * every caller. Order is the contract: index i here pairs with index i in mediaImages. For
     * example, index 0 "3D print model" goes with R.drawable.threedprintmodel and index 1
     * "Acrylic" with R.drawable.acrylic, and both lists hold 50 entries.
     */
    private static final ArrayList<String> mediaTerms = CollectionsKt.arrayListOf(new String[]{"3D print model", "Acrylic", "Acetylene", "Airbrush", "Ballpoint pen", "Bronze", "Brushed Metal", "Cardboard cutout", "Cement", "Ceramics", "Chalk", "Charcoal sketch", "Clay", "Claymation", "Cob", "Coloured pencil", "Concrete", "Crayons", "Fabric", "Gold", "Ice", "Layered paper", "Leather", "Made of felt", "Marble", "Metal", "Mud", "Newspaper cuttings", "Oil painting", "Paper clippings", "Papier-mache", "Pastels", "Pencil sketch", "Plastic", "Play Dough", "Porcelain", "Radioactive", "Resin", "Sand sculpture", "Scratch Board", "Spray paint", "Stoneware", "Terracotta", "Watercolor", "Wax casting", "Wire sculpture", "Wood", "Wood engraving", "Woodcut", "Yarn"});
    /**
     * Drawable IDs for the media terms, autoboxed to Integer so they fit an ArrayList. They are
     * matched to the terms only by position, never by resource name, so inserting, removing or
     * reordering an entry here without the same edit in mediaTerms shifts every later pairing by
     * one.
     */
    private static final ArrayList<Integer> mediaImages = CollectionsKt.arrayListOf(new Integer[]{R.drawable.threedprintmodel, R.drawable.acrylic, R.drawable.acetylene, R.drawable.airbrush, R.drawable.ballpoint_pen, R.drawable.bronze, R.drawable.brushed_metal, R.drawable.cardboard_cutout, R.drawable.cement, R.drawable.ceramics, R.drawable.chalk, R.drawable.charcoal_sketch, R.drawable.clay, R.drawable.claymation, R.drawable.cob, R.drawable.coloured_pencil, R.drawable.concrete, R.drawable.crayons, R.drawable.fabric, R.drawable.gold, R.drawable.ice, R.drawable.layered_paper, R.drawable.leather, R.drawable.made_of_felt, R.drawable.marble, R.drawable.metal, R.drawable.mud, R.drawable.newspaper_cuttings, R.drawable.oil_painting, R.drawable.paper_clippings, R.drawable.papier_mache, R.drawable.pastels, R.drawable.pencil_sketch, R.drawable.plastic, R.drawable.playdough, R.drawable.porcelain, R.drawable.radioactive, R.drawable.resin, R.drawable.sand_sculpture, R.drawable.scratchboard, R.drawable.spray_paint, R.drawable.stoneware, R.drawable.terracotta, R.drawable.watercolor, R.drawable.wax_casting, R.drawable.wire_sculpture, R.drawable.wood, R.drawable.wood_engraving, R.drawable.woodcut, R.drawable.yarn});
    /**
     * Prompt text for the style choice, paired by index with styleImages. Index 0 "Anime" pairs
     * with R.drawable.anime and index 1 "Blueprint" with R.drawable.blueprint. A few entries pair
     * with a drawable whose name differs from the term text, which is allowed because the pairing
     * never compares names; check the neighbouring entries, not the spelling, when editing.
     */
    private static final ArrayList<String> styleTerms = CollectionsKt.arrayListOf(new String[]{"Anime", "Blueprint", "Cave wall prehistoric art", "Chibi anime", "Chinese watercolor", "Collage", "Colouring sheet", "Comic book art", "Constructivist artwork", "Cyberpunk", "Deco artwork", "Digital artwork", "Cartoon movie", "Enamelling", "Etching art style", "Expressionism", "Fantasy art style", "Fauvism", "Faux painting", "Folk art", "Fourth style Art", "Fresco", "Gothic", "Gouache artwork", "Grattage artwork", "Studio ghibli", "Haboku artwork", "Icon art", "Ink wash painting", "Kawaii anime", "Les nabis artwork", "Line artwork", "Linocut art", "Lithography art", "Lowbrow artwork", "Lyrical abstraction", "Mannerism artwork", "Massurrealism artwork", "Metal engravement artwork", "Metaphysical painting", "Modernism artwork", "Mural", "Naive artwork", "Neo-Expressionism", "Neoclassicism artwork", "Nerikomi design", "Oblique projection", "Op art", "Organic", "Orphism artwork", "Patent drawing", "Pixel art", "Cartoon 3D", "Plique-a-jour", "Pointille artwork", "Pointillisim", "Post-apocalyptic", "Post-impressionism artwork", "Pre-raphaelite brotherhood", "Precisionism artwork", "Preschool drawing", "Primitivism artwork", "Qajar artwork", "Rayonism artwork", "Realism", "Regionalism artwork", "Relief artwork", "Renaissance", "Repousse artwork", "Retrofuturism artwork", "Rococo artwork", "Sci-Fi art style", "Screentone", "Sfumato art style", "Shin hanga artwork", "Silhouette", "Snoot effect", "Sosaku hanga artwork", "Sotto-in-su", "Space artwork", "Steampunk", "Sticker art", "Still life drawing", "Suprematism artwork", "Surrealism artwork", "Symbolism artwork", "Symbolist painting", "Synchromism artwork", "Synthetism artwork", "Tachisme artwork", "Tarashikomi art style", "Tenebroso", "Toon shading", "Trompe loeil", "True color", "Ukiyo-e", "Vaporwave", "Vector art", "Verdaille artwork", "Vitreous enamel", "Votive Statuettes"});
    /**
     * Drawable IDs for the style terms, in the same order as styleTerms. Any change to one list
     * needs the matching change at the same position in the other, or the picture shown beside a
     * style will belong to a different term.
     */
    private static final ArrayList<Integer> styleImages = CollectionsKt.arrayListOf(new Integer[]{R.drawable.anime, R.drawable.blueprint, R.drawable.cave_wall_prehistoric_art, R.drawable.chibi_anime, R.drawable.chinese_watercolor, R.drawable.collage, R.drawable.colouring_sheet, R.drawable.comic_book_art, R.drawable.constructivist_artwork, R.drawable.cyberpunk, R.drawable.deco_artwork, R.drawable.digital_artwork, R.drawable.disney_art_style, R.drawable.enamelling, R.drawable.etching_art_style, R.drawable.expressionism, R.drawable.fantasy_art_style, R.drawable.fauvism, R.drawable.faux_painting, R.drawable.folk_art, R.drawable.fourth_style_art, R.drawable.fresco, R.drawable.gothic, R.drawable.gouache_artwork, R.drawable.grattage_artwork, R.drawable.studio_ghibli, R.drawable.haboku_artwork, R.drawable.icon_art, R.drawable.ink_wash_painting, R.drawable.kawaii_anime, R.drawable.les_nabis_artwork, R.drawable.line_artwork, R.drawable.linocut_art, R.drawable.lithography_art, R.drawable.lowbrow_artwork, R.drawable.lyrical_abstraction, R.drawable.mannerism_artwork, R.drawable.massurrealism_artwork, R.drawable.metal_engravement_artwork, R.drawable.metaphysical_painting, R.drawable.modernism_artwork, R.drawable.mural, R.drawable.naive_artwork, R.drawable.neo_expressionism, R.drawable.neoclassicism_artwork, R.drawable.nerikomi_design, R.drawable.oblique_projection, R.drawable.op_art, R.drawable.organic, R.drawable.orphism_artwork, R.drawable.patent_drawing, R.drawable.pixel_art, R.drawable.pixar, R.drawable.plique_a_jour, R.drawable.pointille_artwork, R.drawable.pointillisim, R.drawable.post_apocalyptic, R.drawable.post_impressionism_artwork, R.drawable.pre_raphaelite_brotherhood, R.drawable.precisionism_artwork, R.drawable.preschool_drawing, R.drawable.primitivism_artwork, R.drawable.qajar_artwork, R.drawable.rayonism_artwork, R.drawable.realism, R.drawable.regionalism_artwork, R.drawable.relief_artwork, R.drawable.renaissance, R.drawable.repousse_artwork, R.drawable.retrofuturism_artwork, R.drawable.rococo_artwork, R.drawable.scifi_art_style, R.drawable.screentone, R.drawable.sfumato_art_style, R.drawable.shin_hanga_artwork, R.drawable.silhouette, R.drawable.snoot_effect, R.drawable.sosaku_hanga_artwork, R.drawable.sotto_in_su, R.drawable.space_artwork, R.drawable.steampunk, R.drawable.sticker_art, R.drawable.still_life_drawing, R.drawable.suprematism_artwork, R.drawable.surrealism_artwork, R.drawable.symbolism_artwork, R.drawable.symbolist_painting, R.drawable.synchromism_artwork, R.drawable.synthetism_artwork, R.drawable.tachisme_artwork, R.drawable.tarashikomi_art_style, R.drawable.tenebroso, R.drawable.toon_shading, R.drawable.trompe_loeil, R.drawable.true_color, R.drawable.ukiyo_e, R.drawable.vaporwave, R.drawable.vector_art, R.drawable.verdaille_artwork, R.drawable.vitreous_enamel, R.drawable.votive_statuettes});
    /**
     * Prompt text for the artist choice, paired by index with artistImages. Some entries hold
     * accented or mixed-case letters, while Android resource names allow only lowercase letters,
     * digits and underscores, so the drawable names cannot be derived from these strings. The
     * position is the only link, and the text is what goes into the prompt, so edits to spelling
     * or case here change the prompt but not the picture.
     */
    private static final ArrayList<String> artistTerms = CollectionsKt.arrayListOf(new String[]{"Alan Lee", "Albrecht Durer", "Alison Van Pelt", "Alphonse Mucha", "Amedeo Modigliani", "Andreas Orosz", "Andrew Wyeth", "Anthony Brunelli", "Antonio López", "Archibald Thorburn", "Arinze Stanley Egbe", "Artemisia Gentileschi", "Arthur Rackham", "Audrey Flack", "Augusto Ferrer-Dalmau", "Banksy", "Ben Johnson", "Ben Schonzeit", "Bert Monroy", "Bertrand Meniel", "Bob Eggleton", "Boris Dragojevic", "Boris Vallejo", "Brian Froud", "Bruce Pennington", "CJ Hendry", "Caravaggio", "Carole Feuerman", "Caspar David Friedrich", "Charles Bell", "Chris Achilleos", "Christian Mcgrath", "Chuck Close", "Ciruelo Cabral", "Claudio Bravo", "Clive Head", "Daniel Gerhartz", "Dariusz Zawadzki", "David Kassan", "David Lynch", "David Parrish", "Davis Cone", "Denis Peterson", "Dennis Wojtkiewicz", "Diego Velazquez", "Dimitri Desiron", "Don Eddy", "Don Jacot", "Don Maitz", "Donato Giancola", "Dragan Malesevic Tapi", "Duane Hanson", "Ed Mell", "Edd Cartier", "Edgar Degas", "Edouard Manet", "Edvard Munch", "Edward Hopper", "Egon Schiele", "El Greco", "Eric Dillman", "Eric Zener", "Erik Johansson", "Esao Andrews", "Eugene Delacroix", "Eva Widermann", "Ezra Tucker", "Filfury", "Fola David", "Fragonard", "Francisco Goya", "Frank Frazetta", "Franz Gertsch", "Franz Xaver", "Frederic Gracia", "George Inness", "Georges Seurat", "Georgia Okeeffe", "Gerald Brom", "Gerhard Richter", "Gilles Paul Esnault", "Giorgio De Chirico", "Giotto Di Bondone", "Glennray Tutor", "Gottfried Helnwein", "Greg Rutkowski", "Guido Borelli da Caluso", "Gus Heinze", "Gustav Klimt", "Gustave Doré", "Hajime Sorayama", "Henri Matisse", "Hilma Af Klint", "Hilo Chen", "Hiroshi Yoshida", "Howard David-johnson", "Howard Kanovitz", "Howard Lyon", "Hynek Martinec", "Ian Hornak", "Ilya Kuvshinov", "István Sándorfi", "Ivan Aivazovsky", "J-allen-st John", "JMW Turner", "Jacek Yerka", "Jack Kirby", "Jack Mendenhall", "Jackson Pollock", "James Eads", "James Gilleard", "James Gurney", "Jan Van Eyck", "Jasmine-becket Griffith", "Jean Antoine Watteau", "Jean Christian Biville", "Jean Michel Basquiat", "Jeff Easley", "Jeffrey-catherine Jones", "Jeremy Geddes", "Jerry Ott", "Joan Miro", "Johan Christian Dahl", "Johannes Vermeer", "John Atkinson Grimshaw", "John Baeder", "John De Andrea", "John Dollar", "John Harris", "John Kacere", "John Martin", "John Salt", "John Singer Sargent", "John jude Palencar", "Jorge Melicio", "Joseph Canger", "Josephine Wall", "José Ramón Muro", "Juan Francisco Casas", "Juan Gonzalez", "Julie Bell", "Julie Dillon", "Kamalky Laureano", "Keith Haring", "Keith Parkinson", "Kelvin Okafor", "Ken Kelly", "Ken Nwadiogbu", "Larry Elmore", "Liz Danforth", "Luis Royo", "MC Escher", "Malcolm Morley", "Marc Simonetti", "Marilyn Minter", "Mark Jenkins", "Mark Rothko", "Mary Cassatt", "Maurizio Cattelan", "Max Ernst", "Michael Hague", "Michael Kaluta", "Michael Whelan", "Michal Ożibko", "Nc Wyeth", "Noah Creshevsky", "Oresegun Olumide", "Oscar Ukonu", "Otto Duecker", "Palermo", "Paolo Veronese", "Pat Erickson", "Patricia Piccinini", "Patrick Chuka", "Patrick Nagel", "Paul Bonner", "Paul Cezanne", "Paul Gauguin", "Paul John Wonner", "Paul Klee", "Paul Signac", "Paul Thek", "Peter Anton", "Peter Maier", "Peter Mohrbacher", "Peter Paul Rubens", "Petra Cortright", "Pierre Auguste Renoir", "Piet Mondrian", "Raffaello Sanzio", "Ralph Goings", "Ralph Grady james", "Randy Dudley", "Raphael Lacoste", "Raphaella Spence", "Rembrandt", "Rene Magritte", "Richard Estes", "Richard McLean", "Robert Bechtle", "Robert Cottingham", "Robert Gniewek", "Robert Neffson", "Roberto Bernardi", "Robin Eley", "Rod Penner", "Rolf Armstrong", "Ron Kleemann", "Ron Mueck", "Ron Walotsky", "Ross Tran", "Russ Nicholson", "Sebastian Krüger", "Selina Fenech", "Senaka Senanayake", "Sonia Delaunay", "Stanley Artgerm Lau", "Stephan Martiniere", "Stephanie Pui Mun Law", "Stephen Fabian", "Steven Belledin", "Studio Ghibli", "Taner Ceylan", "Terese Nielsen", "Terry Redlin", "Terry Rodgers", "The Kid", "Thomas Kinkade", "Tim Bradstreet", "Tim White", "Tjalf Sparnaay", "Todd Lockwood", "Tom Blackwell", "Tom White", "Tony Diterlizzi", "Vija Celmins", "Vitto Ngai", "Vladimir Kush", "Warwick Goble", "Wassily Kandinsky", "Wayne Barlowe", "Willem van Veldhuizen", "William Blake", "William Stout", "wlop", "Wojciech Siudmak", "Yayoi Kusama", "Yigal Ozeri", "Yoji Shinkawa", "Zeng Fanzh", "Zharko Basheski"});
    /**
     * Drawable IDs for the artist terms in the same order as artistTerms. A resource name that
     * spells the term differently still shows the right picture as long as it sits at the matching
     * index. A missing or extra entry here shifts every later pair, and past the shorter list's
     * end a lookup by index throws IndexOutOfBoundsException.
     */
    private static final ArrayList<Integer> artistImages = CollectionsKt.arrayListOf(new Integer[]{R.drawable.alan_lee, R.drawable.albrecht_durer, R.drawable.alison_van_pelt, R.drawable.alphonse_mucha, R.drawable.amedeo_modigliani, R.drawable.andreas_orosz, R.drawable.andrew_wyeth, R.drawable.anthony_brunelli, R.drawable.antonio_lopez, R.drawable.archibald_thorburn, R.drawable.arinze_stanley_egbe, R.drawable.artemisia_gentileschi, R.drawable.arthur_rackham, R.drawable.audrey_flack, R.drawable.augusto_ferrer_dalmau, R.drawable.banksy, R.drawable.ben_jhonson, R.drawable.ben_schonzeit, R.drawable.bert_monroy, R.drawable.bertrand_meniel, R.drawable.bob_eggleton, R.drawable.boris_dragojevic, R.drawable.boris__vallejo, R.drawable.brian_froud, R.drawable.bruce_pennington, R.drawable.cj_hendry, R.drawable.caravaggio, R.drawable.carole_feuerman, R.drawable.caspar_david_friedrich, R.drawable.charles_bell, R.drawable.chris_achilleos, R.drawable.christian_mcgrath, R.drawable.chuck_close, R.drawable.ciruelo_cabral, R.drawable.claudio_bravo, R.drawable.clive_head, R.drawable.daniel_gerhartz, R.drawable.dariusz_zawadzki, R.drawable.david_kassan, R.drawable.david_lynch, R.drawable.david_parrish, R.drawable.david_cone, R.drawable.denis_peterson, R.drawable.dennis_wojtkiewicz, R.drawable.diego_velazqeuz, R.drawable.dimitri_desiron, R.drawable.don_eddy, R.drawable.don_jacot, R.drawable.don_maitz, R.drawable.donato_giancola, R.drawable.dragan_malesevic_tapi, R.drawable.duane_hanson, R.drawable.ed_mell, R.drawable.edd_cartier, R.drawable.edgar_degas, R.drawable.edouard_manet, R.drawable.edvard_munch, R.drawable.edward_hopper, R.drawable.egon_schiele, R.drawable.el_greco, R.drawable.eric_dillman, R.drawable.eric_zener, R.drawable.erik_johansson, R.drawable.esao_andrews, R.drawable.eugene_delacroix, R.drawable.eva_widermann, R.drawable.ezra_tucker, R.drawable.filfury, R.drawable.fola_david, R.drawable.fragonard, R.drawable.francisco_goya, R.drawable.frank_frazetta, R.drawable.franz_gertsch, R.drawable.franz_xaver, R.drawable.frederic_gracia, R.drawable.george_inness, R.drawable.georges_seurat, R.drawable.georgia_okeeffe, R.drawable.gerald_brom, R.drawable.gerhard_richter, R.drawable.gilles_paul_esnault, R.drawable.giorgio_de_chirico, R.drawable.giotto_di_bondone, R.drawable.glennray_tutor, R.drawable.gottfried_helnwein, R.drawable.greg_rutkowski, R.drawable.guido_borelli_da_caluso, R.drawable.gus_heinze, R.drawable.gustav_klimt, R.drawable.gustave_dore, R.drawable.hajime_sorayama, R.drawable.henri_matisse, R.drawable.hilma_af_klint, R.drawable.hilo_chen, R.drawable.hiroshi_yoshida, R.drawable.howard_david_johnson, R.drawable.howard_kanovitz, R.drawable.howard_lyon, R.drawable.hynek_martinec, R.drawable.lan_hornak, R.drawable.ilya_kuvshinov, R.drawable.istvan_sandorfi, R.drawable.lvan_aivazovsky, R.drawable.j_allen_st_john, R.drawable.jmw_turner, R.drawable.jacek_yerka, R.drawable.jack_kirby, R.drawable.jack_mendenhall, R.drawable.jackson_pollock, R.drawable.james_eads, R.drawable.james_gilleard, R.drawable.james_gurney, R.drawable.jan_van_eyck, R.drawable.jasmine_becket_griffith, R.drawable.jean_antoine_watteau, R.drawable.jean_christian_biville, R.drawable.jean_michel_basquiat, R.drawable.jeff_easley, R.drawable.jeffrey_catherine_jones, R.drawable.jeremy_geddes, R.drawable.jerry_ott, R.drawable.joan_miro, R.drawable.johan_christian_dahi, R.drawable.johannes_vermeer, R.drawable.john_atkinson_grimshaw, R.drawable.john_baeder, R.drawable.john_de_andrea, R.drawable.john_dollar, R.drawable.john_harris, R.drawable.john_kacere, R.drawable.john_martin, R.drawable.john_salt, R.drawable.john_singer_sargent, R.drawable.john_jude_palencar, R.drawable.jorge_melicio, R.drawable.joseph_canger, R.drawable.josephine_wall, R.drawable.jose_ramon_muro, R.drawable.juan_francisco_casas, R.drawable.juan_gonzalez, R.drawable.julie_bell, R.drawable.julie_dillon, R.drawable.kamalky_laureano, R.drawable.keith_haring, R.drawable.keith_parkinson, R.drawable.kelvin_okafor, R.drawable.ken_kelly, R.drawable.ken_nwadiogbu, R.drawable.larry_elmore, R.drawable.liz_danforth, R.drawable.luis_royo, R.drawable.mc_escher, R.drawable.malcolm_morley, R.drawable.marc_simonetti, R.drawable.marilyn_minter, R.drawable.mark_jenkins, R.drawable.mark_rothko, R.drawable.mary_cassatt, R.drawable.maurizio_cattelan, R.drawable.max_ernst, R.drawable.michael_hague, R.drawable.michael_kaluta, R.drawable.michael_whelan, R.drawable.michael_ozibko, R.drawable.nc_wyeth, R.drawable.noah_creshevsky, R.drawable.oresegun_olumide, R.drawable.oscar_ukonu, R.drawable.otto_duecker, R.drawable.palermo, R.drawable.paolo_veronese, R.drawable.pat_erickson, R.drawable.patricia_piccinini, R.drawable.patrick_chuka, R.drawable.patrick_nagel, R.drawable.paul_bonner, R.drawable.paul_cezanne, R.drawable.paul_gauguin, R.drawable.paul_jhon_wonner, R.drawable.paul_klee, R.drawable.paul_signac, R.drawable.paul_thek, R.drawable.peter_anton, R.drawable.peter_maier, R.drawable.peter_mohrbacher, R.drawable.peter_paul_rubens, R.drawable.petra_cortright, R.drawable.pierre_auguste_renoir, R.drawable.piet_mondrian, R.drawable.raffaello_sanzio, R.drawable.ralph_goings, R.drawable.ralph_grady_james, R.drawable.randy_dudley, R.drawable.raphael_lacoste, R.drawable.raphaella_spence, R.drawable.rembrandt, R.drawable.rene_magritte, R.drawable.richard_estes, R.drawable.richard_mclean, R.drawable.robert_bechtle, R.drawable.robert_cottingham, R.drawable.robert_gniewek, R.drawable.robert_neffson, R.drawable.roberto_bernardi, R.drawable.robin_eley, R.drawable.robin_penner, R.drawable.rolf_armstrong, R.drawable.ron_kleemann, R.drawable.ron_mueck, R.drawable.ron_walotsky, R.drawable.ross_tran, R.drawable.russ_nicholson, R.drawable.sebastian_kruger, R.drawable.selina_fenech, R.drawable.senaka_senanayake, R.drawable.sonia_delaunay, R.drawable.stanley_artgerm_lau, R.drawable.stephan_martiniere, R.drawable.stephanie_pui_mun_law, R.drawable.stephen_fabian, R.drawable.steven_belledin, R.drawable.studio_ghibli, R.drawable.taner_ceylan, R.drawable.terese_nielsen, R.drawable.terry_redlin, R.drawable.terry_rodgers, R.drawable.the_kid, R.drawable.thomas_kinkade, R.drawable.tim_bradstreet, R.drawable.tim_white, R.drawable.tjalf_sparnaay, R.drawable.todd_lockwood, R.drawable.tom_blackwell, R.drawable.tom_white, R.drawable.tony_diterlizzi, R.drawable.vija_celmins, R.drawable.vitto_ngai, R.drawable.vladimir_kush, R.drawable.warwick_goble, R.drawable.wassily_kandinsky, R.drawable.wayne_barlowe, R.drawable.willam_van_eldhuizen, R.drawable.william_blake, R.drawable.william_stout, R.drawable.wlop, R.drawable.wojciech_siudmak, R.drawable.yayoi_kusama, R.drawable.yigal_ozeri, R.drawable.yoji_shinkawa, R.drawable.zeng_fanzh, R.drawable.zharko_basheski});

    /**
     * Private so that INSTANCE stays the only object; all state is static, so the instance carries
     * no fields of its own.
     */
    private ArtTerms() {
    }

    /**
     * Returns the stored media term list itself, not a copy, so a change a caller makes, such as
     * add, remove or set, is seen by every other caller and can break the pairing with
     * getMediaImages. Read by index i alongside getMediaImages().get(i).
     */
    public final ArrayList<String> getMediaTerms() {
        return mediaTerms;
    }

    /**
     * Returns the stored media drawable list itself. Index i gives the picture for
     * getMediaTerms().get(i), so both lists must be read with the same index and neither should be
     * sorted or filtered on its own.
     */
    public final ArrayList<Integer> getMediaImages() {
        return mediaImages;
    }

    /**
     * Returns the stored style term list itself, shared by all callers. Pair each element with the
     * element at the same index from getStyleImages; sorting this list alone would leave the
     * pictures in their old order.
     */
    public final ArrayList<String> getStyleTerms() {
        return styleTerms;
    }

    /**
     * Returns the stored style drawable list itself. Its size and order follow styleTerms, so a
     * caller that walks both lists should loop to the size of one and read the other at the same
     * index.
     */
    public final ArrayList<Integer> getStyleImages() {
        return styleImages;
    }

    /**
     * Returns the stored artist term list itself, not a copy. An adapter or filter that drops
     * entries should work on indices or on its own copy of both lists, so that the surviving
     * entries stay matched with getArtistImages.
     */
    public final ArrayList<String> getArtistTerms() {
        return artistTerms;
    }

    /**
     * Returns the stored artist drawable list itself. Index i gives the picture for
     * getArtistTerms().get(i); any change made through this reference is shared by every caller
     * for as long as the process keeps the class loaded.
     */
    public final ArrayList<Integer> getArtistImages() {
        return artistImages;
    }
}
