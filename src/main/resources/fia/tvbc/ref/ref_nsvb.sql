-- NSVB reference rows (helper issue 3): species 131 loblolly pine, 202 Douglas-fir, 316 red maple
-- and 611 sweetgum under config S24, the NSVB coefficients and the average sound shares.
-- All coefficients here are a SAMPLE built to give consistent, plausible trees; they are not the
-- published NSVB figures. The one exception: each Jenkins-group biomass_total row is the published
-- Jenkins et al. (2003) aboveground equation rewritten as model 1, a = 2.2046 * exp(B0) * 2.54^B1,
-- b = B1, c = 0 (dry pounds for dia in inches). Species properties (specific gravities, bark
-- percent, carbon ratio, sapling adjustment) and the average sound percents are samples too.
-- JSON shapes are described in fia.tvbc.eqn.VolBioEqnNSVB. Outside-bark volume rows (volume_ob)
-- must not use model 5, and model 2 there only for hardwoods (find_ht_dob has no S/H code).
-- Within a row the three volume rows share their exponents, so volume_ib + volume_bark =
-- volume_ob; the outside-bark diameter they give at 4.5 ft is within a few percent of dia.

INSERT INTO ref_species (spcd, species_symbol, sftwd_hrdwd, jenkins_spgrpcd, jenkins_sapling_adjustment,
  wood_spgr_greenvol_drywt, bark_spgr_greenvol_drywt, bark_vol_pct, carbon_ratio_live, woodland) VALUES
  (131, 'PITA', 'S', 4, 0.58, 0.47, 0.34, 18.0, 0.507, 'N'),
  (202, 'PSME', 'S', 2, 0.56, 0.45, 0.44, 16.0, 0.512, 'N'),
  (316, 'ACRU', 'H', 7, 0.64, 0.49, 0.52, 13.0, 0.486, 'N'),
  (611, 'LIST2', 'H', 8, 0.62, 0.46, 0.44, 12.0, 0.478, 'N');

-- No regional equations: board feet for these species stay NA.
INSERT INTO ref_species_config (config_id, species_num) VALUES
  ('S24', 131), ('S24', 202), ('S24', 316), ('S24', 611);

-- Columns after the key: biomass_bark, biomass_branch, biomass_foliage, biomass_total, volume_bark,
-- volume_ib, volume_ob, rcumib, rcumob. Loblolly pine has ecodiv 230 rows by stand origin
-- (0 natural, 1 planted); Douglas-fir and red maple have DFLT rows; sweetgum uses group 8.
INSERT INTO fics_tree_coeff_nsvb_species VALUES
  (131, '230', 0, '{"model":1,"a":0.02,"b":2.0,"c":0.8}', '{"model":1,"a":0.18,"b":2.4,"c":0.1}', '{"model":4,"a":0.8,"b":2.0,"c":-0.2,"b2":0.02}', '{"model":1,"a":0.094,"b":2.1,"c":0.9}', '{"model":1,"a":0.0006636,"b":2.0,"c":0.87}', '{"model":1,"a":0.003484,"b":2.0,"c":0.87}', '{"model":1,"a":0.004148,"b":2.0,"c":0.87}', '{"alpha":2.5,"beta":0.98}', '{"alpha":2.45,"beta":0.97}'),
  (131, '230', 1, '{"model":1,"a":0.018,"b":2.0,"c":0.8}', '{"model":1,"a":0.18,"b":2.4,"c":0.1}', '{"model":4,"a":0.8,"b":2.0,"c":-0.2,"b2":0.02}', '{"model":1,"a":0.096,"b":2.1,"c":0.9}', '{"model":1,"a":0.0005807,"b":2.0,"c":0.87}', '{"model":1,"a":0.003567,"b":2.0,"c":0.87}', '{"model":1,"a":0.004148,"b":2.0,"c":0.87}', '{"alpha":2.5,"beta":0.98}', '{"alpha":2.45,"beta":0.97}'),
  (202, 'DFLT', -1, '{"model":1,"a":0.0195,"b":2.1,"c":0.8}', '{"model":4,"a":0.84,"b":2.5,"c":-0.3,"b2":0.01}', '{"model":1,"a":0.435,"b":2.2,"c":-0.1}', '{"model":2,"a":0.074,"b":2.2,"b1":2.0,"c":0.9}', '{"model":3,"a":0.0006829,"a1":2.02,"b1":0.8,"c1":1.0,"c":0.87}', '{"model":3,"a":0.003334,"a1":2.02,"b1":0.8,"c1":1.0,"c":0.87}', '{"model":3,"a":0.004017,"a1":2.02,"b1":0.8,"c1":1.0,"c":0.87}', '{"alpha":2.45,"beta":0.98}', '{"alpha":2.4,"beta":0.97}'),
  (316, 'DFLT', -1, '{"model":1,"a":0.0197,"b":2.0,"c":0.8}', '{"model":3,"a":1.11,"a1":2.6,"b1":0.3,"c1":1.2,"c":-0.2}', '{"model":1,"a":0.25,"b":1.8,"c":0.0}', '{"model":5,"a":0.445,"b":2.2,"c":0.7}', '{"model":2,"a":0.0004783,"b":2.05,"b1":1.95,"c":0.86}', '{"model":2,"a":0.003508,"b":2.05,"b1":1.95,"c":0.86}', '{"model":2,"a":0.003986,"b":2.05,"b1":1.95,"c":0.86}', '{"alpha":2.35,"beta":0.96}', '{"alpha":2.3,"beta":0.95}');

-- One row per Jenkins group: softwood groups 1-5 share one sample set, hardwood and woodland
-- groups 6-10 another; biomass_total is the group's Jenkins aboveground equation.
INSERT INTO fics_tree_coeff_nsvb_jenkins VALUES
  (1, '{"model":1,"a":0.02,"b":2.0,"c":0.8}', '{"model":1,"a":0.3,"b":2.4,"c":0.0}', '{"model":1,"a":0.4,"b":1.9,"c":0.0}', '{"model":1,"a":2.37,"b":2.2592,"c":0.0}', '{"model":1,"a":0.0006063,"b":2.0,"c":0.88}', '{"model":1,"a":0.003436,"b":2.0,"c":0.88}', '{"model":1,"a":0.004042,"b":2.0,"c":0.88}', '{"alpha":2.45,"beta":0.98}', '{"alpha":2.4,"beta":0.97}'),
  (2, '{"model":1,"a":0.02,"b":2.0,"c":0.8}', '{"model":1,"a":0.3,"b":2.4,"c":0.0}', '{"model":1,"a":0.4,"b":1.9,"c":0.0}', '{"model":1,"a":2.3115,"b":2.4435,"c":0.0}', '{"model":1,"a":0.0006063,"b":2.0,"c":0.88}', '{"model":1,"a":0.003436,"b":2.0,"c":0.88}', '{"model":1,"a":0.004042,"b":2.0,"c":0.88}', '{"alpha":2.45,"beta":0.98}', '{"alpha":2.4,"beta":0.97}'),
  (3, '{"model":1,"a":0.02,"b":2.0,"c":0.8}', '{"model":1,"a":0.3,"b":2.4,"c":0.0}', '{"model":1,"a":0.4,"b":1.9,"c":0.0}', '{"model":1,"a":1.7598,"b":2.4814,"c":0.0}', '{"model":1,"a":0.0006063,"b":2.0,"c":0.88}', '{"model":1,"a":0.003436,"b":2.0,"c":0.88}', '{"model":1,"a":0.004042,"b":2.0,"c":0.88}', '{"alpha":2.45,"beta":0.98}', '{"alpha":2.4,"beta":0.97}'),
  (4, '{"model":1,"a":0.02,"b":2.0,"c":0.8}', '{"model":1,"a":0.3,"b":2.4,"c":0.0}', '{"model":1,"a":0.4,"b":1.9,"c":0.0}', '{"model":1,"a":1.6899,"b":2.4349,"c":0.0}', '{"model":1,"a":0.0006063,"b":2.0,"c":0.88}', '{"model":1,"a":0.003436,"b":2.0,"c":0.88}', '{"model":1,"a":0.004042,"b":2.0,"c":0.88}', '{"alpha":2.45,"beta":0.98}', '{"alpha":2.4,"beta":0.97}'),
  (5, '{"model":1,"a":0.02,"b":2.0,"c":0.8}', '{"model":1,"a":0.3,"b":2.4,"c":0.0}', '{"model":1,"a":0.4,"b":1.9,"c":0.0}', '{"model":1,"a":2.4286,"b":2.3323,"c":0.0}', '{"model":1,"a":0.0006063,"b":2.0,"c":0.88}', '{"model":1,"a":0.003436,"b":2.0,"c":0.88}', '{"model":1,"a":0.004042,"b":2.0,"c":0.88}', '{"alpha":2.45,"beta":0.98}', '{"alpha":2.4,"beta":0.97}'),
  (6, '{"model":1,"a":0.016,"b":2.0,"c":0.8}', '{"model":1,"a":0.45,"b":2.4,"c":0.0}', '{"model":1,"a":0.22,"b":1.8,"c":0.0}', '{"model":1,"a":2.2388,"b":2.3867,"c":0.0}', '{"model":1,"a":0.0005334,"b":2.0,"c":0.88}', '{"model":1,"a":0.00357,"b":2.0,"c":0.88}', '{"model":1,"a":0.004103,"b":2.0,"c":0.88}', '{"alpha":2.35,"beta":0.96}', '{"alpha":2.3,"beta":0.95}'),
  (7, '{"model":1,"a":0.016,"b":2.0,"c":0.8}', '{"model":1,"a":0.45,"b":2.4,"c":0.0}', '{"model":1,"a":0.22,"b":1.8,"c":0.0}', '{"model":1,"a":2.9533,"b":2.3651,"c":0.0}', '{"model":1,"a":0.0005334,"b":2.0,"c":0.88}', '{"model":1,"a":0.00357,"b":2.0,"c":0.88}', '{"model":1,"a":0.004103,"b":2.0,"c":0.88}', '{"alpha":2.35,"beta":0.96}', '{"alpha":2.3,"beta":0.95}'),
  (8, '{"model":1,"a":0.016,"b":2.0,"c":0.8}', '{"model":1,"a":0.45,"b":2.4,"c":0.0}', '{"model":1,"a":0.22,"b":1.8,"c":0.0}', '{"model":1,"a":1.8693,"b":2.4835,"c":0.0}', '{"model":1,"a":0.0005334,"b":2.0,"c":0.88}', '{"model":1,"a":0.00357,"b":2.0,"c":0.88}', '{"model":1,"a":0.004103,"b":2.0,"c":0.88}', '{"alpha":2.35,"beta":0.96}', '{"alpha":2.3,"beta":0.95}'),
  (9, '{"model":1,"a":0.016,"b":2.0,"c":0.8}', '{"model":1,"a":0.45,"b":2.4,"c":0.0}', '{"model":1,"a":0.22,"b":1.8,"c":0.0}', '{"model":1,"a":2.8489,"b":2.4342,"c":0.0}', '{"model":1,"a":0.0005334,"b":2.0,"c":0.88}', '{"model":1,"a":0.00357,"b":2.0,"c":0.88}', '{"model":1,"a":0.004103,"b":2.0,"c":0.88}', '{"alpha":2.35,"beta":0.96}', '{"alpha":2.3,"beta":0.95}'),
  (10, '{"model":1,"a":0.016,"b":2.0,"c":0.8}', '{"model":1,"a":0.45,"b":2.4,"c":0.0}', '{"model":1,"a":0.22,"b":1.8,"c":0.0}', '{"model":1,"a":5.2737,"b":1.7029,"c":0.0}', '{"model":1,"a":0.0005334,"b":2.0,"c":0.88}', '{"model":1,"a":0.00357,"b":2.0,"c":0.88}', '{"model":1,"a":0.004103,"b":2.0,"c":0.88}', '{"alpha":2.35,"beta":0.96}', '{"alpha":2.3,"beta":0.95}');

-- Average percent sound of gross cubic volume by Jenkins group and rounded dia (sample);
-- other diameters take the 999 row.
INSERT INTO ref_avg_pct_snd_crm_rt2 (spgrpcd, diameter_round, avg_pct_snd) VALUES
  (1, 5, 98.5), (1, 10, 97.5), (1, 15, 96.0), (1, 20, 94.5), (1, 999, 96.5),
  (2, 5, 98.5), (2, 10, 97.5), (2, 15, 96.0), (2, 20, 94.5), (2, 999, 96.5),
  (3, 5, 98.5), (3, 10, 97.5), (3, 15, 96.0), (3, 20, 94.5), (3, 999, 96.5),
  (4, 5, 98.5), (4, 10, 97.5), (4, 15, 96.0), (4, 20, 94.5), (4, 999, 96.5),
  (5, 5, 98.5), (5, 10, 97.5), (5, 15, 96.0), (5, 20, 94.5), (5, 999, 96.5),
  (6, 5, 97.0), (6, 10, 95.0), (6, 15, 92.5), (6, 20, 90.0), (6, 999, 93.5),
  (7, 5, 97.0), (7, 10, 95.0), (7, 15, 92.5), (7, 20, 90.0), (7, 999, 93.5),
  (8, 5, 97.0), (8, 10, 95.0), (8, 15, 92.5), (8, 20, 90.0), (8, 999, 93.5),
  (9, 5, 97.0), (9, 10, 95.0), (9, 15, 92.5), (9, 20, 90.0), (9, 999, 93.5),
  (10, 5, 95.0), (10, 10, 93.0), (10, 15, 90.5), (10, 20, 88.0), (10, 999, 91.5);
