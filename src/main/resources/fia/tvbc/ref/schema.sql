-- Reference tables read by fia.tvbc.config.RefMap. The build runs this file, then the ref_*.sql
-- row files, into target/classes/fia/tvbc/ref/tvbc_ref_tables.db. Values the code casts to
-- Double are REAL, codes it casts to Integer are INTEGER.
DROP TABLE IF EXISTS ref_species;
DROP TABLE IF EXISTS ref_species_config;
DROP TABLE IF EXISTS fics_tree_coeff_nsvb_species;
DROP TABLE IF EXISTS fics_tree_coeff_nsvb_jenkins;
DROP TABLE IF EXISTS ref_tree_stnd_dead_cr_prop;
DROP TABLE IF EXISTS ref_tree_decay_prop;
DROP TABLE IF EXISTS ref_tree_carbon_ratio_dead;
DROP TABLE IF EXISTS ref_tree_rgnl_eqn;
DROP TABLE IF EXISTS ref_avg_pct_snd_crm_rt2;
DROP TABLE IF EXISTS ref_spcd_lookup_srs;
DROP TABLE IF EXISTS ref_coef_taper_srs;
DROP TABLE IF EXISTS ref_means_cullbf_sppgrp_ners;
DROP TABLE IF EXISTS ref_taper_spgrp_ners;
DROP TABLE IF EXISTS ref_means_cullbf_swhw_ners;

CREATE TABLE ref_species (
  spcd INTEGER PRIMARY KEY,
  species_symbol TEXT,
  sftwd_hrdwd TEXT,
  jenkins_spgrpcd INTEGER,
  jenkins_sapling_adjustment REAL,
  wood_spgr_greenvol_drywt REAL,
  bark_spgr_greenvol_drywt REAL,
  bark_vol_pct REAL,
  carbon_ratio_live REAL,
  woodland TEXT
);

CREATE TABLE ref_species_config (
  config_id TEXT,
  species_num INTEGER,
  bf_vol_eq TEXT, bf_vol_sp TEXT, bf_vol_geosub TEXT,
  volbs_eq TEXT, volbs_spn INTEGER, volbs_geosub TEXT,
  cf_vol_eq TEXT, cf_vol_sp TEXT,
  volts_eq TEXT, volts_spn INTEGER, volts_geosub TEXT,
  biomass_eq TEXT, biomass_sp TEXT,
  biomass_merch_eq TEXT, biomass_merch_sp TEXT,
  bf_vol_defect TEXT, bf_vol_defect_sp TEXT,
  cf_vol_defect TEXT, cf_vol_defect_sp TEXT,
  snd_vol_defect TEXT, snd_vol_defect_sp TEXT,
  PRIMARY KEY (config_id, species_num)
);

-- The nine *_jcoeff columns hold JSON text read by fia.tvbc.eqn.VolBioEqnNSVB.
CREATE TABLE fics_tree_coeff_nsvb_species (
  spn INTEGER, ecodiv TEXT, stdorgcd INTEGER,
  biomass_bark_jcoeff TEXT, biomass_branch_jcoeff TEXT, biomass_foliage_jcoeff TEXT,
  biomass_total_jcoeff TEXT, volume_bark_jcoeff TEXT, volume_ib_jcoeff TEXT,
  volume_ob_jcoeff TEXT, rcumib_jcoeff TEXT, rcumob_jcoeff TEXT,
  PRIMARY KEY (spn, ecodiv, stdorgcd)
);

CREATE TABLE fics_tree_coeff_nsvb_jenkins (
  jenkins_spgrpcd INTEGER PRIMARY KEY,
  biomass_bark_jcoeff TEXT, biomass_branch_jcoeff TEXT, biomass_foliage_jcoeff TEXT,
  biomass_total_jcoeff TEXT, volume_bark_jcoeff TEXT, volume_ib_jcoeff TEXT,
  volume_ob_jcoeff TEXT, rcumib_jcoeff TEXT, rcumob_jcoeff TEXT
);

CREATE TABLE ref_tree_stnd_dead_cr_prop (
  ecoprov TEXT, sftwd_hrdwd TEXT, cr_mean REAL,
  PRIMARY KEY (ecoprov, sftwd_hrdwd)
);

CREATE TABLE ref_tree_decay_prop (
  decaycd INTEGER, sftwd_hrdwd TEXT,
  density_prop REAL, bark_loss_prop REAL, branch_loss_prop REAL,
  PRIMARY KEY (decaycd, sftwd_hrdwd)
);

CREATE TABLE ref_tree_carbon_ratio_dead (
  decaycd INTEGER, sftwd_hrdwd TEXT, carbon_ratio REAL,
  PRIMARY KEY (decaycd, sftwd_hrdwd)
);

CREATE TABLE ref_tree_rgnl_eqn (
  est_type TEXT, eqn TEXT, ht_inputs TEXT, vol_inputs TEXT,
  PRIMARY KEY (est_type, eqn)
);

-- Average percent sound of gross cubic volume by Jenkins species group and rounded diameter;
-- diameter_round 999 is the group's fallback row.
CREATE TABLE ref_avg_pct_snd_crm_rt2 (
  spgrpcd INTEGER, diameter_round INTEGER, avg_pct_snd REAL,
  PRIMARY KEY (spgrpcd, diameter_round)
);

CREATE TABLE ref_spcd_lookup_srs (
  ssp INTEGER PRIMARY KEY, taper_species INTEGER, taper_group INTEGER
);

CREATE TABLE ref_coef_taper_srs (
  species_code INTEGER, name TEXT,
  rcjspo1 REAL, rcjspo2 REAL, rcjspo3 REAL, rcjspo4 REAL, rcjspo5 REAL, rcjspo6 REAL,
  rcjspo7 REAL, rcjspo8 REAL, rcjspo9 REAL, rcjspo10 REAL, rcjspo11 REAL, rcjspo12 REAL,
  rcjspo13 REAL, rcjspo14 REAL, rcjspo15 REAL,
  q102030a10201 REAL, q102030a10202 REAL, q102030a10203 REAL, q102030a10204 REAL,
  q102030a10205 REAL, q102030a10206 REAL, q102030a10207 REAL, q102030a10208 REAL,
  q102030a10209 REAL, q102030a102010 REAL, q102030a102011 REAL, q102030a102012 REAL,
  q102030a102013 REAL, q102030a102014 REAL, q102030a102015 REAL,
  dibob1 REAL, dibob2 REAL, dibob3 REAL, dibob4 REAL, dibob5 REAL, dibob6 REAL, dibob7 REAL,
  bhszbf9 REAL, bhszbf10 REAL, bhszbf11 REAL, bhszbf12 REAL,
  PRIMARY KEY (species_code, name)
);

CREATE TABLE ref_means_cullbf_sppgrp_ners (
  spgrp18 INTEGER, statuscd INTEGER, dclass INTEGER, treeclcd INTEGER, cullbf REAL
);

CREATE TABLE ref_taper_spgrp_ners (
  spgrp INTEGER, spcd INTEGER
);

CREATE TABLE ref_means_cullbf_swhw_ners (
  hwsw TEXT, statuscd INTEGER, dclass INTEGER, treeclcd INTEGER, cullbf REAL
);

-- Sample rows: standing-dead density, bark and branch loss by decay class (1 sound .. 5 most
-- decayed), the carbon fraction of dead wood, and the mean crown ratio of standing dead trees.
INSERT INTO ref_tree_decay_prop VALUES
  (1, 'S', 0.97, 1.0, 1.0), (2, 'S', 1.00, 0.8, 0.5), (3, 'S', 0.92, 0.5, 0.1),
  (4, 'S', 0.55, 0.2, 0.0), (5, 'S', 0.55, 0.0, 0.0),
  (1, 'H', 0.99, 1.0, 1.0), (2, 'H', 0.80, 0.8, 0.5), (3, 'H', 0.54, 0.5, 0.1),
  (4, 'H', 0.43, 0.2, 0.0), (5, 'H', 0.43, 0.0, 0.0);

INSERT INTO ref_tree_carbon_ratio_dead VALUES
  (1, 'S', 0.503), (2, 'S', 0.501), (3, 'S', 0.510), (4, 'S', 0.514), (5, 'S', 0.521),
  (1, 'H', 0.482), (2, 'H', 0.482), (3, 'H', 0.483), (4, 'H', 0.486), (5, 'H', 0.493);

INSERT INTO ref_tree_stnd_dead_cr_prop VALUES
  ('UNDEFINED', 'S', 0.35), ('UNDEFINED', 'H', 0.40);
