package idphoto.database.schema;

import F1.j_2;

import F1.m_2;

import J1.a_2;

import M0.g_2;

import N6.D_2;

import Na.B_2;

import Z1.u_2;

import bb.i_2;

import com.fenvaro.photos.id.common.data.IDPhotoDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * Creates, drops and validates the tables of the ID photo database (schema version 5).
 */
public final class IDPhotoDatabaseSchema extends g_2 {
   public final IDPhotoDatabase_Impl database;

   public IDPhotoDatabaseSchema(IDPhotoDatabase_Impl database) {
      // The first argument must equal the identity hash stored in room_master_table below. The 5
      // is the schema version named in the class comment.
      super("76f7a9d2f911175c29c0f30d57bbe54f", 5, "6db226e550d8fa075c039ca4b8b0a174");
      this.database = database;
   }

   @Override
   public void a(a_2 connection) {
      i_2.e(connection, "connection");
      // IF NOT EXISTS lets this run against a database where some tables already exist without
      // raising an error.
      B_2.f(connection, "CREATE TABLE IF NOT EXISTS `SpecificCategory` (`position` INTEGER NOT NULL, `key` TEXT NOT NULL, `title` TEXT, `titleRes` INTEGER NOT NULL, `iconRes` INTEGER NOT NULL, PRIMARY KEY(`key`))");
      // This table repeats the key, title, titleRes and iconRes columns of SpecificCategory. It
      // has no foreign key to it, so categoryKey is not enforced by the database and may be null.
      B_2.f(connection, "CREATE TABLE IF NOT EXISTS `IDPhotoSpecific` (`categoryKey` TEXT, `inchWidth` REAL NOT NULL, `inchHeight` REAL NOT NULL, `mmWidth` REAL NOT NULL, `mmHeight` REAL NOT NULL, `pixelWidth` INTEGER NOT NULL, `pixelHeight` INTEGER NOT NULL, `dpi` INTEGER NOT NULL, `backgroundColor` INTEGER NOT NULL, `requiredSizeType` INTEGER NOT NULL, `sizeType` INTEGER NOT NULL, `homeShow` INTEGER NOT NULL, `homeShowPosition` INTEGER NOT NULL, `categoryRes` INTEGER NOT NULL, `isHistory` INTEGER NOT NULL, `historyTime` INTEGER NOT NULL, `locale` TEXT, `key` TEXT NOT NULL, `title` TEXT, `titleRes` INTEGER NOT NULL, `iconRes` INTEGER NOT NULL, PRIMARY KEY(`key`))");
      B_2.f(connection, "CREATE TABLE IF NOT EXISTS `PaperSpecific` (`inchWidth` REAL NOT NULL, `inchHeight` REAL NOT NULL, `mmWidth` REAL NOT NULL, `mmHeight` REAL NOT NULL, `sizeType` INTEGER NOT NULL, `key` TEXT NOT NULL, `title` TEXT, `titleRes` INTEGER NOT NULL, `iconRes` INTEGER NOT NULL, PRIMARY KEY(`key`))");
      // _id is the primary key and is NOT NULL, so every row needs an explicit id. The file and
      // path columns allow null.
      B_2.f(connection, "CREATE TABLE IF NOT EXISTS `MyIDPhotos` (`_id` INTEGER NOT NULL, `_display_name` TEXT, `title` TEXT, `file_path` TEXT, `data_taken` INTEGER NOT NULL, `specific_key` TEXT, `dpi` INTEGER NOT NULL, `icon_id` INTEGER NOT NULL, `inch_width` REAL NOT NULL, `inch_height` REAL NOT NULL, `mm_width` REAL NOT NULL, `mm_height` REAL NOT NULL, `pixel_width` INTEGER NOT NULL, `pixel_height` INTEGER NOT NULL, `title_res` INTEGER NOT NULL, `proto_buffer_file_path` TEXT, `proto_buffer_save_type` INTEGER NOT NULL, `result_save_path` TEXT, PRIMARY KEY(`_id`))");
      // The defaults for collar and priorityRank must match the default strings given for those
      // columns in w, including the single quotes around '0,0,0,0'. A default that is only in one
      // place makes the ClothItem check fail.
      B_2.f(connection, "CREATE TABLE IF NOT EXISTS `ClothItem` (`clothId` INTEGER NOT NULL, `clothType` TEXT NOT NULL, `clothName` TEXT NOT NULL, `clothIcon` TEXT NOT NULL, `clothImage` TEXT NOT NULL, `isAssetsIcon` INTEGER NOT NULL, `collar` TEXT NOT NULL DEFAULT \'0,0,0,0\', `isVip` INTEGER NOT NULL, `dateAdded` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `priorityRank` INTEGER NOT NULL DEFAULT -1, `storageStatus` INTEGER NOT NULL, PRIMARY KEY(`clothId`))");
      B_2.f(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // The hash written here must stay identical to the first constructor argument.
      // Insert-or-replace on the fixed id 42 keeps a single row when this method runs more than
      // once.
      B_2.f(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '76f7a9d2f911175c29c0f30d57bbe54f')");
   }

   @Override
   public void c(a_2 connection) {
      i_2.e(connection, "connection");
      // Drops only the five entity tables. room_master_table is left in place and is rewritten by
      // the insert-or-replace in a.
      B_2.f(connection, "DROP TABLE IF EXISTS `SpecificCategory`");
      B_2.f(connection, "DROP TABLE IF EXISTS `IDPhotoSpecific`");
      B_2.f(connection, "DROP TABLE IF EXISTS `PaperSpecific`");
      B_2.f(connection, "DROP TABLE IF EXISTS `MyIDPhotos`");
      B_2.f(connection, "DROP TABLE IF EXISTS `ClothItem`");
   }

   @Override
   public void s(a_2 connection) {
      i_2.e(connection, "connection");
   }

   @Override
   public void t(a_2 connection) {
      i_2.e(connection, "connection");
      this.database.s(connection);
   }

   @Override
   public void u(a_2 connection) {
      i_2.e(connection, "connection");
   }

   @Override
   public void v(a_2 connection) {
      i_2.e(connection, "connection");
      H2.a_2.f(connection);
   }

   /**
    * Compares each expected table with the one found in the database and reports the first mismatch.
    */
   @Override
   public D_2 w(a_2 connection) {
      i_2.e(connection, "connection");
      // Each entry must mirror the CREATE statement in a. The first number is 1 only for the
      // PRIMARY KEY column. The last flag is true exactly where the column is NOT NULL. Changing a
      // column in one place but not the other makes validation fail.
      LinkedHashMap categoryColumns = new LinkedHashMap();
      categoryColumns.put("position", new j_2(0, 1, "position", "INTEGER", null, true));
      categoryColumns.put("key", new j_2(1, 1, "key", "TEXT", null, true));
      categoryColumns.put("title", new j_2(0, 1, "title", "TEXT", null, false));
      categoryColumns.put("titleRes", new j_2(0, 1, "titleRes", "INTEGER", null, true));
      categoryColumns.put("iconRes", new j_2(0, 1, "iconRes", "INTEGER", null, true));
      // These tables declare no foreign keys or indices, so the sets stay empty. Any index or
      // foreign key added to a CREATE statement must also be added here.
      LinkedHashSet categoryForeignKeys = new LinkedHashSet();
      LinkedHashSet categoryIndices = new LinkedHashSet();
      m_2 expectedCategory = new m_2("SpecificCategory", categoryColumns, categoryForeignKeys, categoryIndices);
      m_2 foundCategory = u_2.o(connection, "SpecificCategory");
      // Tables are checked in the order they are created, and the first mismatch returns at once.
      // Tables after a failing one are not examined, so the message only ever reports one table.
      if(!expectedCategory.equals(foundCategory)) {
         // The message names the table and its entity class, then prints the expected and the
         // found description so the difference can be read side by side.
         return new D_2(Y1.m_2.k("SpecificCategory(com.fenvaro.photos.id.common.data.specific.SpecificCategory).\n Expected:\n", expectedCategory, "\n Found:\n", foundCategory), false);
      } else {
         LinkedHashMap idPhotoColumns = new LinkedHashMap();
         idPhotoColumns.put("categoryKey", new j_2(0, 1, "categoryKey", "TEXT", null, false));
         idPhotoColumns.put("inchWidth", new j_2(0, 1, "inchWidth", "REAL", null, true));
         idPhotoColumns.put("inchHeight", new j_2(0, 1, "inchHeight", "REAL", null, true));
         idPhotoColumns.put("mmWidth", new j_2(0, 1, "mmWidth", "REAL", null, true));
         idPhotoColumns.put("mmHeight", new j_2(0, 1, "mmHeight", "REAL", null, true));
         idPhotoColumns.put("pixelWidth", new j_2(0, 1, "pixelWidth", "INTEGER", null, true));
         idPhotoColumns.put("pixelHeight", new j_2(0, 1, "pixelHeight", "INTEGER", null, true));
         idPhotoColumns.put("dpi", new j_2(0, 1, "dpi", "INTEGER", null, true));
         idPhotoColumns.put("backgroundColor", new j_2(0, 1, "backgroundColor", "INTEGER", null, true));
         idPhotoColumns.put("requiredSizeType", new j_2(0, 1, "requiredSizeType", "INTEGER", null, true));
         idPhotoColumns.put("sizeType", new j_2(0, 1, "sizeType", "INTEGER", null, true));
         idPhotoColumns.put("homeShow", new j_2(0, 1, "homeShow", "INTEGER", null, true));
         idPhotoColumns.put("homeShowPosition", new j_2(0, 1, "homeShowPosition", "INTEGER", null, true));
         idPhotoColumns.put("categoryRes", new j_2(0, 1, "categoryRes", "INTEGER", null, true));
         idPhotoColumns.put("isHistory", new j_2(0, 1, "isHistory", "INTEGER", null, true));
         idPhotoColumns.put("historyTime", new j_2(0, 1, "historyTime", "INTEGER", null, true));
         idPhotoColumns.put("locale", new j_2(0, 1, "locale", "TEXT", null, false));
         idPhotoColumns.put("key", new j_2(1, 1, "key", "TEXT", null, true));
         idPhotoColumns.put("title", new j_2(0, 1, "title", "TEXT", null, false));
         idPhotoColumns.put("titleRes", new j_2(0, 1, "titleRes", "INTEGER", null, true));
         idPhotoColumns.put("iconRes", new j_2(0, 1, "iconRes", "INTEGER", null, true));
         LinkedHashSet idPhotoForeignKeys = new LinkedHashSet();
         LinkedHashSet idPhotoIndices = new LinkedHashSet();
         m_2 expectedIdPhoto = new m_2("IDPhotoSpecific", idPhotoColumns, idPhotoForeignKeys, idPhotoIndices);
         m_2 foundIdPhoto = u_2.o(connection, "IDPhotoSpecific");
         if(!expectedIdPhoto.equals(foundIdPhoto)) {
            return new D_2(Y1.m_2.k("IDPhotoSpecific(com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto).\n Expected:\n", expectedIdPhoto, "\n Found:\n", foundIdPhoto), false);
         } else {
            LinkedHashMap paperColumns = new LinkedHashMap();
            paperColumns.put("inchWidth", new j_2(0, 1, "inchWidth", "REAL", null, true));
            paperColumns.put("inchHeight", new j_2(0, 1, "inchHeight", "REAL", null, true));
            paperColumns.put("mmWidth", new j_2(0, 1, "mmWidth", "REAL", null, true));
            paperColumns.put("mmHeight", new j_2(0, 1, "mmHeight", "REAL", null, true));
            paperColumns.put("sizeType", new j_2(0, 1, "sizeType", "INTEGER", null, true));
            paperColumns.put("key", new j_2(1, 1, "key", "TEXT", null, true));
            paperColumns.put("title", new j_2(0, 1, "title", "TEXT", null, false));
            paperColumns.put("titleRes", new j_2(0, 1, "titleRes", "INTEGER", null, true));
            paperColumns.put("iconRes", new j_2(0, 1, "iconRes", "INTEGER", null, true));
            LinkedHashSet paperForeignKeys = new LinkedHashSet();
            LinkedHashSet paperIndices = new LinkedHashSet();
            m_2 expectedPaper = new m_2("PaperSpecific", paperColumns, paperForeignKeys, paperIndices);
            m_2 foundPaper = u_2.o(connection, "PaperSpecific");
            if(!expectedPaper.equals(foundPaper)) {
               return new D_2(Y1.m_2.k("PaperSpecific(com.fenvaro.photos.id.common.data.specific.SpecificPaper).\n Expected:\n", expectedPaper, "\n Found:\n", foundPaper), false);
            } else {
               LinkedHashMap photoColumns = new LinkedHashMap();
               photoColumns.put("_id", new j_2(1, 1, "_id", "INTEGER", null, true));
               photoColumns.put("_display_name", new j_2(0, 1, "_display_name", "TEXT", null, false));
               photoColumns.put("title", new j_2(0, 1, "title", "TEXT", null, false));
               photoColumns.put("file_path", new j_2(0, 1, "file_path", "TEXT", null, false));
               photoColumns.put("data_taken", new j_2(0, 1, "data_taken", "INTEGER", null, true));
               photoColumns.put("specific_key", new j_2(0, 1, "specific_key", "TEXT", null, false));
               photoColumns.put("dpi", new j_2(0, 1, "dpi", "INTEGER", null, true));
               photoColumns.put("icon_id", new j_2(0, 1, "icon_id", "INTEGER", null, true));
               photoColumns.put("inch_width", new j_2(0, 1, "inch_width", "REAL", null, true));
               photoColumns.put("inch_height", new j_2(0, 1, "inch_height", "REAL", null, true));
               photoColumns.put("mm_width", new j_2(0, 1, "mm_width", "REAL", null, true));
               photoColumns.put("mm_height", new j_2(0, 1, "mm_height", "REAL", null, true));
               photoColumns.put("pixel_width", new j_2(0, 1, "pixel_width", "INTEGER", null, true));
               photoColumns.put("pixel_height", new j_2(0, 1, "pixel_height", "INTEGER", null, true));
               photoColumns.put("title_res", new j_2(0, 1, "title_res", "INTEGER", null, true));
               photoColumns.put("proto_buffer_file_path", new j_2(0, 1, "proto_buffer_file_path", "TEXT", null, false));
               photoColumns.put("proto_buffer_save_type", new j_2(0, 1, "proto_buffer_save_type", "INTEGER", null, true));
               photoColumns.put("result_save_path", new j_2(0, 1, "result_save_path", "TEXT", null, false));
               LinkedHashSet photoForeignKeys = new LinkedHashSet();
               LinkedHashSet photoIndices = new LinkedHashSet();
               m_2 expectedPhotos = new m_2("MyIDPhotos", photoColumns, photoForeignKeys, photoIndices);
               m_2 foundPhotos = u_2.o(connection, "MyIDPhotos");
               if(!expectedPhotos.equals(foundPhotos)) {
                  return new D_2(Y1.m_2.k("MyIDPhotos(com.fenvaro.photos.id.common.data.bean.IDPhotoItem).\n Expected:\n", expectedPhotos, "\n Found:\n", foundPhotos), false);
               } else {
                  LinkedHashMap clothColumns = new LinkedHashMap();
                  clothColumns.put("clothId", new j_2(1, 1, "clothId", "INTEGER", null, true));
                  clothColumns.put("clothType", new j_2(0, 1, "clothType", "TEXT", null, true));
                  clothColumns.put("clothName", new j_2(0, 1, "clothName", "TEXT", null, true));
                  clothColumns.put("clothIcon", new j_2(0, 1, "clothIcon", "TEXT", null, true));
                  clothColumns.put("clothImage", new j_2(0, 1, "clothImage", "TEXT", null, true));
                  clothColumns.put("isAssetsIcon", new j_2(0, 1, "isAssetsIcon", "INTEGER", null, true));
                  // The default is stored with its SQL quotes, exactly as written in the CREATE
                  // statement.
                  clothColumns.put("collar", new j_2(0, 1, "collar", "TEXT", "\'0,0,0,0\'", true));
                  clothColumns.put("isVip", new j_2(0, 1, "isVip", "INTEGER", null, true));
                  clothColumns.put("dateAdded", new j_2(0, 1, "dateAdded", "INTEGER", null, true));
                  clothColumns.put("dateModified", new j_2(0, 1, "dateModified", "INTEGER", null, true));
                  // The default is the text "-1", the same literal as in the CREATE statement.
                  clothColumns.put("priorityRank", new j_2(0, 1, "priorityRank", "INTEGER", "-1", true));
                  clothColumns.put("storageStatus", new j_2(0, 1, "storageStatus", "INTEGER", null, true));
                  LinkedHashSet clothForeignKeys = new LinkedHashSet();
                  LinkedHashSet clothIndices = new LinkedHashSet();
                  m_2 expectedCloth = new m_2("ClothItem", clothColumns, clothForeignKeys, clothIndices);
                  m_2 foundCloth = u_2.o(connection, "ClothItem");
                  if(!expectedCloth.equals(foundCloth)) {
                     return new D_2(Y1.m_2.k("ClothItem(com.fenvaro.photos.id.common.data.clothes.ClothItem).\n Expected:\n", expectedCloth, "\n Found:\n", foundCloth), false);
                  } else {
                     // Reached only when all five tables match. The message is null because there
                     // is nothing to report.
                     return new D_2(null, true);
                  }
               }
            }
         }
      }
   }
}
